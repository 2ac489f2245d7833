/*
 * Tests Router's terminal set-up and the ordering behaviour of the terminals against a real
 * MariaDB database. Before each test the schema script runs statement by statement, followed by a
 * small fixture: place 1, meal lines, prices and two diners with chips 0a0b and 0a0c, the second
 * under special rule 10. Each test inserts its own rtr_terminals rows and builds the terminals
 * through terminals(). It then drives them with byte frames through doAction, using chip and
 * press. Finally it checks the display lines and the rows left in tobjednavky, which orders reads.
 */
package galrirex.terminals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import galrirex.comm.GlobalSetting;
import galrirex.comm.TerminalBus;
import galrirex.database.DBManager;
import galrirex.database.Router;
import galrirex.termutils.Display;
import galrirex.util.StringConvertor;

/** Router and the classical terminals on the schema of src/main/sql, in MariaDB's galrirex_test. */
class TerminalsOnMariaDbTest {
    /**
     * Shared by every DBManager and GlobalSetting that terminals() builds, so a test that changes
     * saturdaySunday must rebuild its terminals afterwards for the change to take effect.
     */
    private final Properties settings = new Properties();
    /**
     * Opened fresh for each test and used for the schema, the fixture and the order checks; close
     * releases it after each test.
     */
    private Connection db;

    /**
     * Each connection setting can be overridden by a system property of the same name;
     * saturdaySunday starts true, so weekend days can be ordered unless a test switches it off.
     */
    @BeforeEach
    void loadSchema() throws Exception {
        settings.setProperty("db.url", System.getProperty("db.url", "jdbc:mariadb://localhost:3306/galrirex_test"));
        settings.setProperty("db.user", System.getProperty("db.user", "root"));
        settings.setProperty("db.password", System.getProperty("db.password", ""));
        settings.setProperty("saturdaySunday", "true");
        db = DriverManager.getConnection(settings.getProperty("db.url"), settings.getProperty("db.user"), settings.getProperty("db.password"));
        // (?m) makes ^ and $ match at every line, so each whole line starting with -- is removed
        // before the plain split on ';'; the script therefore must not hold ';' inside a string
        // literal.
        String schema = new String(Files.readAllBytes(Paths.get("src/main/sql/schema.sql"))).replaceAll("(?m)^--.*$", "");
        for (String sql : schema.split(";")) {
            // Blank pieces, such as the text after the last ';', are skipped rather than sent to
            // the server.
            if (!sql.isBlank()) sql(sql);
        }
        sql("INSERT INTO tvydejny VALUES (1, 'Jidelna', 'A')");
        // Meal lines per terminal symbol; O has two meals, 1 and 2, and the other symbols have
        // only meal 1.
        sql("INSERT INTO tchody (SymbolTerminalu, CisloChodu) VALUES ('S', 1), ('Sd', 1), ('O', 1), ('O', 2), ('V', 1)");
        // One price per symbol for place 1; some tests delete every row except O's to narrow what
        // the terminal offers.
        sql("INSERT INTO tceniky VALUES (1, 'S', 20), (1, 'Sd', 10), (1, 'O', 60), (1, 'So', 15), (1, 'V', 40)");
        // Diner 1 has no special rule, while diner 2 has rule 10, which
        // specialRule10CancelsByWeekday compares against diner 1.
        sql("INSERT INTO tstravnici (stravnik_id, Jmeno, Prijmeni, kategorie_id, SpecialniPravidlo, Cip) VALUES "
                + "(1, 'Jan', 'Novák', 1, 0, '0a0b'), (2, 'Eva', 'Dvořáková', 1, 10, '0a0c')");
    }

    @AfterEach
    void close() throws Exception {
        db.close();
    }

    /**
     * Runs one statement and closes it, discarding any result.
     */
    private void sql(String sql) throws Exception {
        try (Statement st = db.createStatement()) {
            st.execute(sql);
        }
    }

    /** The valid orders of a diner on a day, as "symbol+meal" in order of symbol. */
    private String orders(int diner, LocalDate day) throws Exception {
        // Only rows with Kusu above zero count, so cancelled orders drop out. For example, diner 2
        // after ordering O1 and S1 gives "O1,S1", and a diner with no live order gives an empty
        // string.
        List<String> orders = new ArrayList<>();
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery("SELECT SymbolTerminalu, CisloChodu FROM tobjednavky "
                + "JOIN tchody USING (chod_id) WHERE Kusu > 0 AND stravnik_id = " + diner + " AND datum = '" + day + "' ORDER BY 1")) {
            while (rs.next()) orders.add(rs.getString(1) + rs.getInt(2));
        }
        return String.join(",", orders);
    }

    /**
     * Writes an order straight into tobjednavky by looking up the chod_id of symbol and meal; if
     * that line does not exist, the INSERT ... SELECT inserts no row. issued goes into VydanoKusu.
     */
    private void order(int diner, LocalDate day, String symbol, int meal, int issued) throws Exception {
        sql("INSERT INTO tobjednavky (stravnik_id, datum, vydejna_id, chod_id, VydanoKusu, VybranySymbol) SELECT " + diner + ", '" + day
                + "', 1, chod_id, " + issued + ", 'V' FROM tchody WHERE SymbolTerminalu = '" + symbol + "' AND CisloChodu = " + meal);
    }

    /** The terminals of instance 1, set up as UniversalRouter sets them up. */
    private List<TerminalCommonInterface> terminals() throws Exception {
        // Every call builds a new DBManager and new terminals from the current rows and settings,
        // which is how a test picks up a changed setting.
        DBManager dbmanager = new DBManager(settings);
        List<TerminalCommonInterface> terminals = new Router(dbmanager, 1, 20, "5").getTerminalAdresses();
        for (TerminalCommonInterface terminal : terminals) {
            // init comes last, after the terminal has its database manager, settings and display.
            terminal.setDBManager(dbmanager);
            terminal.setGlobalSetting(new GlobalSetting(settings));
            ((TerminalCommonModel) terminal).setDisplay(new Display());
            terminal.init();
        }
        return terminals;
    }

    /**
     * Inserts one terminal row (ID 1, instance 1, address 5, place 1) and returns the single
     * terminal built; a null configuration is written as SQL NULL. Because the ID is always 1,
     * tests rebuild later terminals with terminals() instead of calling this again.
     */
    private TerminalCommonInterface terminal(int type, String configuration) throws Exception {
        sql("INSERT INTO rtr_terminals (ID, instanceNumber, Adress, Type, place_id, configuration) VALUES (1, 1, 5, " + type + ", 1, "
                + (configuration == null ? "NULL" : "'" + configuration + "'") + ")");
        return terminals().get(0);
    }

    private static String press(TerminalCommonInterface terminal, String... buttons) {
        for (String button : buttons) {
            // Each code is parsed as hex and narrowed to one byte, so "2b" becomes 0x2b.
            terminal.doAction(new byte[] {TerminalClassical.BUTTON_FRAME, (byte) Integer.parseInt(button, 16)});
        }
        return terminal.getDisplay().getEXPosition(3);
    }

    /**
     * The frame's bytes 0x0a and code form the chip: 0x0b matches diner 1's Cip 0a0b, 0x0c diner
     * 2's 0a0c, and 0x0d matches no diner.
     */
    private static void chip(TerminalCommonInterface terminal, int code) {
        terminal.doAction(new byte[] {TerminalClassical.CHIP_FRAME, 0x0a, (byte) code});
    }

    @Test
    void routerBuildsOneTerminalPerRowOfItsInstance() throws Exception {
        // The row of instance 2 belongs to another instance, so Router for instance 1 must leave
        // it out.
        sql("INSERT INTO rtr_terminals (ID, instanceNumber, Adress, Type, place_id, Mode, configuration) VALUES "
                + "(1, 1, 9, 23, 1, 0, NULL), (2, 1, 3, 0, 0, 0, NULL), (3, 1, 4, 2, 1, 1, 'S,O'), (4, 1, 6, 1, 1, 0, NULL), "
                + "(5, 2, 7, 2, 1, 0, 'V'), (6, 1, 8, 8, 1, 0, NULL), (7, 1, 5, 25, 1, 0, NULL)");
        List<Class<?>> classes = new ArrayList<>();
        for (TerminalCommonInterface terminal : terminals()) classes.add(terminal.getClass());
        // The classes are compared in the order Router returns them.
        assertEquals(List.of(TerminalFake.class, TerminalClassical.class, TerminalClassicalSpecial.class, TerminalVydej.class,
                TerminalClassicalMoreMeals.class), classes);
        // Built again to read fields from fresh instances; the rows have not changed in between.
        List<TerminalCommonInterface> terminals = terminals();
        assertEquals(4, terminals.get(1).getAdress());
        assertEquals(1, ((TerminalClassical) terminals.get(1)).weekNumber);
        assertEquals("S,O", ((TerminalClassical) terminals.get(2)).configuration);
        assertEquals("S,O", ((TerminalClassical) terminals.get(4)).configuration);
        // The type-1 row has a NULL configuration, and TerminalVydej passes BASIC_CONFIGURATION.
        assertEquals(TerminalClassical.BASIC_CONFIGURATION, ((TerminalClassical) terminals.get(3)).configuration);
    }

    @Test
    void dinerAtType23SeesThreeDays() throws Exception {
        // Only O keeps a price, so the terminal offers only O.
        sql("DELETE FROM tceniky WHERE SymbolTerminalu <> 'O'");
        order(1, LocalDate.now(), "O", 2, 0);
        TerminalCommonInterface terminal = terminal(23, "S,O,V,X");
        chip(terminal, 0x0b);
        Display display = terminal.getDisplay();
        assertTrue(display.getEXPosition(3).endsWith(":    2A       "), display.getEXPosition(3));
        assertTrue(display.getEXPosition(6).endsWith(":    0        "), display.getEXPosition(6));
        assertTrue(display.getEXPosition(7).startsWith("7"));
        assertEquals("8" + StringConvertor.addWhiteSpacesTo16("Novak Jan"), display.getEXPosition(8));
        assertEquals(TerminalClassicalMoreMeals.class, terminal.getClass());
    }

    @Test
    void type23OrdersForTheDaysItsLinesName() throws Exception {
        sql("DELETE FROM tceniky WHERE SymbolTerminalu <> 'O'");
        TerminalCommonInterface terminal = terminal(23, "S,O,V,X");
        chip(terminal, 0x0b);
        assertTrue(press(terminal, "01", "0c").startsWith("3Po:    2A"), terminal.getDisplay().getEXPosition(3));
        assertEquals("O2", orders(1, LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))));

        // without Saturday and Sunday the line after Friday is Monday's, and 06 is ignored
        settings.setProperty("saturdaySunday", "false");
        // Rebuilt so that the terminal reads the changed setting.
        terminal = terminals().get(0);
        chip(terminal, 0x0b);
        press(terminal, "05", "06", "1b");
        assertTrue(terminal.getDisplay().getEXPosition(6).startsWith("6Po:    1A"), terminal.getDisplay().getEXPosition(6));
        // The Friday on or after today plus three days is the following Monday, where meal 1 of O
        // must now be ordered.
        assertEquals("O1", orders(1, LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)).plusDays(3)));
    }

    @Test
    void busAnswersAMistypedLineAndReadsOn() throws Exception {
        TerminalBus bus = new TerminalBus(List.of(terminal(2, "S,O")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The x address and the invalid hex digit in 0g both fail to parse, and both lines are
        // echoed with "?". The next line for address 5 is still handled, and its button 0c orders
        // O2 for the diner whose chip came first.
        bus.run(new BufferedReader(new StringReader("5 01 0a0b\n5 02\nx 01 a1b2c3d4\n5 0g\n5 02 0c\n")), new PrintStream(out, true));
        assertTrue(out.toString().contains("? x 01 a1b2c3d4\n? 5 0g\n5 | "), out.toString());
        assertEquals("O2", orders(1, LocalDate.now()));
    }

    @Test
    void orderAndCancelThroughDoAction() throws Exception {
        LocalDate today = LocalDate.now();
        TerminalCommonInterface terminal = terminal(2, "S,O");
        assertTrue(terminal.getDisplay().getEXPosition(1) == null);
        chip(terminal, 0x0c);
        assertTrue(press(terminal).contains(" 00"));

        assertTrue(press(terminal, "0c").contains(" 02"));
        assertEquals("O2", orders(2, today));
        // Button 0b turns the O2 order into O1 and adds S1, shown as 11.
        assertTrue(press(terminal, "0b").contains(" 11"));
        assertEquals("O1,S1", orders(2, today));

        sql("UPDATE tobjednavky SET VydanoKusu = 1, VybranySymbol = 'V' WHERE Kusu > 0 AND chod_id = 1");
        assertTrue(press(terminal, "0a").contains(" V0"));
        assertEquals("S1", orders(2, today));
        assertEquals("1" + StringConvertor.addWhiteSpacesTo16("Zruseno"), terminal.getDisplay().getEXPosition(1));

        chip(terminal, 0x0d);
        assertEquals("1" + StringConvertor.addWhiteSpacesTo16("Neznamy cip"), terminal.getDisplay().getEXPosition(1));
        press(terminal, "0b");
        assertEquals("S1", orders(2, today));
    }

    @Test
    void weekendIsOrderedOnlyWhenTheSettingsAllowIt() throws Exception {
        settings.setProperty("saturdaySunday", "false");
        TerminalCommonInterface terminal = terminal(2, "O");
        chip(terminal, 0x0b);
        // With weekends off, 06 picks Saturday, and 0b orders nothing there, shown as "Sobota 0".
        assertTrue(press(terminal, "06", "0b").contains("Sobota 0"));
        assertEquals("", orders(1, LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))));
        // Button 05 picks Friday, where 0b orders O1.
        press(terminal, "05", "0b");
        assertEquals("O1", orders(1, LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY))));
    }

    @Test
    void specialRule10CancelsByWeekday() throws Exception {
        // Both diners get S1, Sd1 and O1 on the coming Monday and on the Tuesday after it.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
        for (int diner = 1; diner <= 2; diner++) {
            for (LocalDate day : List.of(monday, monday.plusDays(1))) {
                order(diner, day, "S", 1, 0);
                order(diner, day, "Sd", 1, 0);
                order(diner, day, "O", 1, 0);
            }
        }
        TerminalCommonInterface terminal = terminal(25, null);
        // Type 25 with a NULL configuration falls back to BASIC_CONFIGURATION.
        assertEquals(TerminalClassical.BASIC_CONFIGURATION, ((TerminalClassical) terminal).configuration);
        for (int diner = 1; diner <= 2; diner++) {
            chip(terminal, 0x0a + diner);
            // Both diners press the same keys and both see the cancel message, so any difference
            // in their remaining orders comes from the special rule.
            press(terminal, "01", "2b", "0a", "1a");
            assertEquals("1" + StringConvertor.addWhiteSpacesTo16("Zruseno"), terminal.getDisplay().getEXPosition(1));
        }
        // without the rule the breakfast filter holds on both days
        assertEquals("O1,Sd1", orders(1, monday));
        assertEquals("O1,Sd1", orders(1, monday.plusDays(1)));
        // rule 10: Monday with breakfast chosen cancels breakfast and snack, Tuesday everything
        assertEquals("O1", orders(2, monday));
        assertEquals("", orders(2, monday.plusDays(1)));
    }
}
