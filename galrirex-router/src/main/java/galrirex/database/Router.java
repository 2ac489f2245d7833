/*
 * Reads the terminal rows assigned to one router instance from the rtr_terminals table and turns
 * each row into a terminal object, choosing the class by the row's Type code. The terminals are
 * collected in a list ordered by the Adress column. The constructor only stores the database
 * manager, the instance number and the resetAfter and volume values, which are later handed
 * unchanged to each created terminal except the fake one. getTerminalAdresses does all the work in
 * one pass over the result set, then closes the statement and clears the stored DBManager. Because
 * of that, it can be called only once per Router: a second call fails on the null manager.
 */
package galrirex.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import galrirex.terminals.TerminalClassical;
import galrirex.terminals.TerminalClassicalAlternativeMask;
import galrirex.terminals.TerminalClassicalBonap;
import galrirex.terminals.TerminalClassicalMoreMeals;
import galrirex.terminals.TerminalClassicalServery;
import galrirex.terminals.TerminalClassicalSpecial;
import galrirex.terminals.TerminalCommonInterface;
import galrirex.terminals.TerminalDochazkaMarkTime;
import galrirex.terminals.TerminalFake;
import galrirex.terminals.TerminalInformacni;
import galrirex.terminals.TerminalInformacniNoLimit;
import galrirex.terminals.TerminalInformacniNoLimitPrivate;
import galrirex.terminals.TerminalInformacniPrivate;
import galrirex.terminals.TerminalMinutka;
import galrirex.terminals.TerminalMinutkaPrivate;
import galrirex.terminals.TerminalObjednavka;
import galrirex.terminals.TerminalObjednavkaMoreMesses;
import galrirex.terminals.TerminalObjednavkaPrinter;
import galrirex.terminals.TerminalOrbisPristupAreal;
import galrirex.terminals.TerminalOrbisPristupKlub;
import galrirex.terminals.TerminalOrbisPristupOrganizatori;
import galrirex.terminals.TerminalOrbisStrip2Chip;
import galrirex.terminals.TerminalPevi;
import galrirex.terminals.TerminalVydej;
import galrirex.terminals.TerminalVydejPrint;
import galrirex.terminals.TerminalVydejPrivate;

/**
 * Jedna instance běhu UnvierzalniRouteru, může vytvořit seznam adresa Terminálů s příslušnýmy metodami
 */
public class Router {

    /**
     * Trida Log4j
     */
    static Logger logger = Logger.getLogger(Router.class);
    /**
     * trida obsluhujici databazi
     */
    private DBManager dbmanager;
    /**
     * číslo instance běhu UniversalRouteru
     */
    private int instanceNumber;
    /**
     * Passed as the ra argument to every terminal constructor below except TerminalFake; read
     * nowhere else in this class.
     */
    private int resetAfter;
    /**
     * Passed as the vol argument, next to resetAfter, to each terminal except TerminalFake.
     */
    private String volume;

    /**
     * Only stores its arguments; no database access happens until getTerminalAdresses. The
     * instanceNumber decides which rows of rtr_terminals belong to this router.
     */
    public Router(DBManager db, int instanceNumber, int ra, String vol) {
        this.dbmanager = db;
        this.instanceNumber = instanceNumber;
        this.resetAfter = ra;
        this.volume = vol;
    }

    /**
     * Builds one terminal per rtr_terminals row whose instanceNumber matches and returns them in
     * ascending Adress order. A row whose Type matches no case is logged by the info line and then
     * skipped. If a SQLException occurs part-way, it is logged and the list built so far is
     * returned, so a caller may get fewer terminals than rows, or an empty list.
     */
    public List<TerminalCommonInterface> getTerminalAdresses() {

        // Declared outside the loop, so its value carries over between rows. For types 2 and 21 to
        // 25, a NULL configuration column keeps the value from the most recent earlier row (in
        // Adress order) that had a non-NULL one; only before any such row is BASIC_CONFIGURATION
        // used. Example: type 2 rows at addresses 1 and 2 with configurations "X" and NULL both
        // get "X".
        String configuration = TerminalClassical.BASIC_CONFIGURATION;


        // Never null, and returned even when no row matches or the query fails.
        List<TerminalCommonInterface> adresses = new ArrayList<TerminalCommonInterface>();
        // The statement comes from the shared DBManager and is closed in the finally block on
        // every path, so it is not reused after this call.
        Statement stm = dbmanager.getStatement();
        ResultSet rs = null;
        try {
            // instanceNumber is an int, so it is concatenated as a plain number. ORDER BY Adress
            // fixes the order of the returned list and also decides which earlier row a later row
            // inherits its configuration from.
            rs = stm.executeQuery("SELECT * FROM rtr_terminals "
                    + "WHERE instanceNumber = " + instanceNumber + " "
                    + "ORDER BY Adress");
            // Puts the cursor before the first row so the loop starts with the first match. With
            // no matching rows, next() is false at once and the list stays empty.
            rs.beforeFirst();
            // Each pass handles one row; columns are read again inside each case rather than
            // cached, so Type is fetched for the log line, for the switch and again as a
            // constructor argument.
            while (rs.next()) {
                //Prebirani retezce z databaze a jejich konverze na potrebne parametry
                logger.info("Pridavam terminal s adresou: " + rs.getString("adress") + " - typ " + rs.getInt("Type"));
                // There is no default branch, so unknown codes add nothing. The code that chose
                // the branch is also passed on as each constructor's type argument.
                switch (rs.getInt("Type")) {
                    // TerminalFake takes no arguments, so this row's address, place, ID,
                    // resetAfter and volume are not used.
                    case 0://fake terminal
                        adresses.add(new TerminalFake());
                        break;
                    // Types 1, 3, 5, 6, 7, 11, 12, 31, 32, 100 and 311 share one argument order:
                    // adress, Type, hasGraphicalDisplay, place_id, ID, resetAfter, volume. The
                    // Mode and configuration columns are not read for them.
                    case 1:
                        adresses.add(new TerminalVydej(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"), rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 2:
                        // Only a non-NULL configuration replaces the current value; otherwise the
                        // carried-over value described at its declaration is used. The same check
                        // repeats in cases 21 to 25.
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        // The classical family (types 2 and 21 to 25) takes Mode between place_id
                        // and ID and the configuration string last.
                        adresses.add(new TerminalClassical(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;
                    case 3:
                        adresses.add(new TerminalInformacni(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 4:
                        // Re-declared and set to true on every row, so unlike configuration it
                        // does not carry over; a NULL configuration column leaves it true.
                        boolean orderType = true;
                        if(rs.getString("configuration") != null){
                            // A non-NULL column is read a second time as a boolean through the
                            // JDBC driver's conversion of the stored value; the string itself is
                            // not compared here.
                            orderType = rs.getBoolean("configuration");
                        }
                        // Same leading arguments as the plain types, with the orderType flag
                        // appended at the end.
                        adresses.add(new TerminalMinutka(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume, orderType));
                        break;
                    case 5:
                        adresses.add(new TerminalObjednavka(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 6:
                        adresses.add(new TerminalObjednavkaMoreMesses(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 7:
                        adresses.add(new TerminalObjednavkaPrinter(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    // Case 12 is listed before 11; the order of case labels does not affect which
                    // branch runs.
                    case 12:
                        adresses.add(new TerminalVydejPrivate(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"), rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 11:
                        adresses.add(new TerminalVydejPrint(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"), rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 21:
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        adresses.add(new TerminalClassicalServery(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;

                    case 22:
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        adresses.add(new TerminalClassicalAlternativeMask(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;

                    case 23:
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        adresses.add(new TerminalClassicalMoreMeals(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;

                    case 24:
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        adresses.add(new TerminalClassicalBonap(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;

                    case 25:
                        if (rs.getString("configuration") != null) {
                            configuration = rs.getString("configuration");
                        }
                        adresses.add(new TerminalClassicalSpecial(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"),
                                resetAfter, volume, configuration));
                        break;
                    case 31:
                        adresses.add(new TerminalInformacniNoLimit(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 32:
                        adresses.add(new TerminalInformacniPrivate(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 41: //soukromá verze minutky
                        // Same defaulting as case 4: true unless the configuration column is
                        // non-NULL, in which case the driver's boolean reading of it is used.
                        boolean orderTypePrivate = true;
                        if(rs.getString("configuration") != null){
                            orderTypePrivate = rs.getBoolean("configuration");
                        }
                        adresses.add(new TerminalMinutkaPrivate(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"),
                                resetAfter, volume, orderTypePrivate));
                        break;
                    
                    case 100:
                        adresses.add(new TerminalDochazkaMarkTime(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 311:
                        adresses.add(new TerminalInformacniNoLimitPrivate(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 1024:
                        // Types 1024 and 1050 to 1053 read Mode like the classical family but take
                        // no configuration string: adress, Type, hasGraphicalDisplay, place_id,
                        // Mode, ID, resetAfter, volume.
                        adresses.add(new TerminalPevi(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 1050:
                        adresses.add(new TerminalOrbisPristupAreal(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 1051:
                        adresses.add(new TerminalOrbisPristupOrganizatori(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;
                    case 1052:
                        adresses.add(new TerminalOrbisPristupKlub(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;    
                    case 1053:
                        adresses.add(new TerminalOrbisStrip2Chip(
                                rs.getInt("adress"),
                                rs.getInt("Type"),
                                rs.getBoolean("hasGraphicalDisplay"),
                                rs.getInt("place_id"),
                                rs.getInt("Mode"),
                                rs.getInt("ID"), resetAfter, volume));
                        break;    
                }

            }
            // Reached only when the loop ends normally; an exception inside the loop jumps
            // straight to the catch block and skips this line.
            rs.close();
        } catch (SQLException ex) {
            // Any SQLException from the query or from reading a column ends the loop; terminals
            // added before it remain in the returned list.
            logger.error("Neznama chyba pri vyhledavani prikazu v databazi.", ex);
        } finally {
            // The finally block runs after both success and failure.
            rs = null;
            // Clearing the manager makes a later call on this Router throw NullPointerException at
            // dbmanager.getStatement(), so each instance serves a single load.
            dbmanager = null;
            try {
                // A failure while closing the statement is ignored, so the method still reaches
                // the return and hands back the list.
                stm.close();
            } catch (SQLException exx) {
            }
            stm = null;

        }



        // Returns the list in Adress order, holding only rows whose Type had a case.
        return adresses;

    }
}
