-- Tables of the canteen terminal router (MariaDB).
DROP TABLE IF EXISTS rtr_terminals, tobjednavky, tchody, tvydejny, tstravnici, tceniky;

-- The terminals of each router instance; Type picks the terminal's class.
CREATE TABLE rtr_terminals (
  ID INT PRIMARY KEY,
  instanceNumber INT NOT NULL,
  Adress INT NOT NULL,
  Type INT NOT NULL,
  hasGraphicalDisplay BOOLEAN NOT NULL DEFAULT FALSE,
  place_id INT NOT NULL DEFAULT 0,
  Mode INT NOT NULL DEFAULT 0,
  configuration VARCHAR(64)
);

-- Serving places.
CREATE TABLE tvydejny (
  vydejna_id INT PRIMARY KEY,
  Nazev VARCHAR(64),
  ZkrV VARCHAR(4) NOT NULL
);

-- Courses: meal number CisloChodu of the meal kind SymbolTerminalu.
CREATE TABLE tchody (
  chod_id INT AUTO_INCREMENT PRIMARY KEY,
  SymbolTerminalu VARCHAR(4) NOT NULL,
  CisloChodu INT NOT NULL,
  PoradiChodu INT NOT NULL DEFAULT 0,
  Nazev VARCHAR(64),
  UNIQUE (SymbolTerminalu, CisloChodu)
);

-- Diners, found by the code of their chip.
CREATE TABLE tstravnici (
  stravnik_id INT PRIMARY KEY,
  Jmeno VARCHAR(64) NOT NULL,
  Prijmeni VARCHAR(64) NOT NULL,
  kategorie_id INT NOT NULL,
  KontrolaKreditu BOOLEAN NOT NULL DEFAULT FALSE,
  LimitKreditu DECIMAL(10, 2) NOT NULL DEFAULT 0,
  SpecialniPravidlo INT NOT NULL DEFAULT 0,
  VlastnostChodu INT NOT NULL DEFAULT 0,
  Cip VARCHAR(32) UNIQUE
);

-- Prices: a category can order the meal kinds it has a price for.
CREATE TABLE tceniky (
  kategorie_id INT NOT NULL,
  SymbolTerminalu VARCHAR(4) NOT NULL,
  Cena DECIMAL(10, 2) NOT NULL,
  PRIMARY KEY (kategorie_id, SymbolTerminalu)
);

-- Orders; a cancelled one keeps its row with Kusu 0.
CREATE TABLE tobjednavky (
  objednavka_id INT AUTO_INCREMENT PRIMARY KEY,
  stravnik_id INT NOT NULL,
  datum DATE NOT NULL,
  vydejna_id INT NOT NULL,
  chod_id INT NOT NULL,
  Kusu INT NOT NULL DEFAULT 1,
  Platne INT NOT NULL DEFAULT 0,
  VydanoKusu INT NOT NULL DEFAULT 0,
  VybranySymbol CHAR(1)
);
