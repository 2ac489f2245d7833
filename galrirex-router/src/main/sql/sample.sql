-- A small canteen for trying the router: one place, its courses, two diners and three terminals.
INSERT INTO tvydejny VALUES (1, 'Jidelna', 'J');
INSERT INTO tchody (SymbolTerminalu, CisloChodu, PoradiChodu, Nazev) VALUES
  ('S', 1, 1, 'Snidane 1'), ('S', 2, 1, 'Snidane 2'), ('Sd', 1, 2, 'Svacina'),
  ('O', 1, 3, 'Obed 1'), ('O', 2, 3, 'Obed 2'), ('O', 3, 3, 'Obed 3'),
  ('So', 1, 4, 'Zakusek'), ('V', 1, 5, 'Vecere 1'), ('V', 2, 5, 'Vecere 2');
INSERT INTO tstravnici (stravnik_id, Jmeno, Prijmeni, kategorie_id, SpecialniPravidlo, Cip) VALUES
  (1, 'Jan', 'Novák', 1, 0, 'a1b2c3d4'), (2, 'Eva', 'Dvořáková', 1, 10, 'a1b2c3d5');
INSERT INTO tceniky VALUES (1, 'S', 25), (1, 'Sd', 15), (1, 'O', 60), (1, 'So', 20), (1, 'V', 50);
INSERT INTO rtr_terminals (ID, instanceNumber, Adress, Type, hasGraphicalDisplay, place_id, Mode, configuration) VALUES
  (1, 1, 5, 2, TRUE, 1, 0, 'S,Sd,O,So,V'),
  (2, 1, 6, 23, TRUE, 1, 0, 'S,O,V,X'),
  (3, 1, 7, 25, TRUE, 1, 0, 'S,Sd,O,So,V');
