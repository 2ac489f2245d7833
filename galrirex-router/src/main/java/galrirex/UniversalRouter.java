/*
 * Starts the router. It loads the settings file, opens one database connection, reads the shared
 * settings and asks Router for this instance's terminals. Each terminal gets that connection,
 * those settings and a display of its own, and is then initialized. After that, the bus reads
 * standard input and answers on standard output.
 */
package galrirex;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Properties;

import galrirex.comm.GlobalSetting;
import galrirex.comm.TerminalBus;
import galrirex.database.DBManager;
import galrirex.database.Router;
import galrirex.terminals.TerminalCommonInterface;
import galrirex.terminals.TerminalCommonModel;
import galrirex.termutils.Display;

/**
 * One run of the router: reads the settings file (the first argument), loads the terminals of
 * its instance and serves them the frames of the terminal bus.
 */
public class UniversalRouter {

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        // Without an argument, router.properties in the working directory is read.
        try (Reader in = new FileReader(args.length > 0 ? args[0] : "router.properties")) {
            settings.load(in);
        }
        DBManager dbmanager = new DBManager(settings);
        GlobalSetting gs = new GlobalSetting(settings);
        // Keys that are not set fall back to instance 1, reset after 20 and volume "-1".
        List<TerminalCommonInterface> terminals = new Router(dbmanager,
                Integer.parseInt(settings.getProperty("router.instance", "1")),
                Integer.parseInt(settings.getProperty("router.resetAfter", "20")),
                settings.getProperty("router.volume", "-1")).getTerminalAdresses();
        for (TerminalCommonInterface terminal : terminals) {
            terminal.setDBManager(dbmanager);
            terminal.setGlobalSetting(gs);
            ((TerminalCommonModel) terminal).setDisplay(new Display());
            // init comes after the setters, so each terminal is fully set up before the bus sends
            // it frames.
            terminal.init();
        }
        new TerminalBus(terminals).run(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }
}
