package galrirex.terminals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

import galrirex.termutils.TerminalData;
import galrirex.user.User;
import galrirex.util.StringConvertor;

/**
 * The classical ordering terminal: a diner identifies with a chip and orders meals for the three
 * days the display shows.
 *
 * A frame starts with its kind. CHIP_FRAME is followed by the chip's bytes, BUTTON_FRAME by one
 * byte, the button, whose hex text ("0b") goes to decodeLastButtonTouched. Buttons "01" to "07"
 * make the requested weekday (Monday to Sunday) the first day shown. The rows "0", "1" and "2" of
 * buttons belong to the three days shown: "b", "c" and "d" order meal 1, 2 and 3 of the row's day,
 * "a" cancels its orders. A button whose decoding shows a text of its own orders nothing.
 * Orders and cancels take the enabled symbols whose filter flag is "true", or every enabled
 * symbol when none is flagged.
 */
public class TerminalClassical extends TerminalCommonModel {

	protected static final Logger LOGGER = Logger.getLogger(TerminalClassical.class);
	public static final String BASIC_CONFIGURATION = "S,Sd,O,So,V";
	public static final byte CHIP_FRAME = 0x01;
	public static final byte BUTTON_FRAME = 0x02;
	private static final String TERMINAL_NAME = "Klasicky";
	/** Display positions of the three days shown. */
	private static final int[] DAY_LINES = {3, 6, 7};
	/** The diner's valid orders of one symbol on one day at this place: ORDERS_JOIN + ORDERS_WHERE. */
	private static final String ORDERS_JOIN = "tobjednavky JOIN tchody ON tobjednavky.chod_id = tchody.chod_id ";
	private static final String ORDERS_WHERE = "WHERE stravnik_id = ? AND datum = DATE_ADD(CURDATE(), INTERVAL ? DAY) "
			+ "AND vydejna_id = ? AND SymbolTerminalu = ? AND Kusu > 0 AND Platne >= 0";

	/** Per symbol of the configuration: the symbol, its filter flag and "enable" or "disable". */
	protected String[][] chodSymbol;
	protected String configuration;
	protected int weekNumber;
	protected int requestedDayNumber;
	protected int chodNumber;
	protected int numberOfButtonTouched;
	private final int impliciteWeek;
	private int lastButtonTouched;
	private String tempDisplayText;
	private ApplicationContext applicationContext;

	public TerminalClassical(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID,
			int impliciteWeek, int id, int ra, String vol, String configuration) {
		this.adress = adr;
		this.type = type;
		this.hasTerminalGraphicalDisplay = hasTerminalGraphicalDisplay;
		this.placeID = placeID;
		this.impliciteWeek = impliciteWeek;
		this.weekNumber = impliciteWeek;
		this.terminal_id = id;
		this.configuration = configuration;
		setResetAfter(ra);
		setVolume(vol);
	}

	/**
	 * One row per comma-separated symbol of the configuration. With a user set, a symbol is
	 * enabled only if existsCenik accepts it; no symbol is flagged.
	 */
	@Override
	public void init() {
		StringTokenizer symbols = new StringTokenizer(configuration, ",");
		chodSymbol = new String[symbols.countTokens()][3];
		for (int i = 0; i < chodSymbol.length; i++) {
			chodSymbol[i][0] = symbols.nextToken();
			chodSymbol[i][2] = (getUser() == null || existsCenik(chodSymbol[i][0])) ? "enable" : "disable";
		}
		init("false", "false", "false", "false", "false");
	}

	/** Filter flags of the first five symbols: Snidane, Svaciny, Obedy, Zakusky, Vecere. */
	protected void init(String sn, String sv, String ob, String za, String ve) {
		String[] flags = {sn, sv, ob, za, ve};
		for (int i = 0; i < flags.length && i < chodSymbol.length; i++) {
			chodSymbol[i][1] = flags[i];
		}
	}

	/** Whether the diner's category has a price for the symbol. */
	protected boolean existsCenik(String symbol) {
		return exists("SELECT Cena FROM tceniky WHERE kategorie_id = ? AND SymbolTerminalu = ?", getUser().getKategorie(), symbol);
	}

	@Override
	public int doAction(byte[] commandBytes) {
		int result = 0;
		tempDisplayText = null;
		getDisplay().nullDisplay();
		if (commandBytes[0] == CHIP_FRAME) {
			nullData();
			identify(StringConvertor.toHexString(Arrays.copyOfRange(commandBytes, 1, commandBytes.length)));
		} else if (commandBytes[0] == BUTTON_FRAME && commandBytes.length > 1 && getUser() != null) {
			String button = StringConvertor.toHexString(new byte[] {commandBytes[1]});
			decodeLastButtonTouched(button);
			result = orderOrCancel(button);
		}
		if (getUser() != null) {
			refreshDisplayOrders(true);
		} else if (tempDisplayText == null) {
			setTempDisplayText("Prilozte cip");
		}
		return result;
	}

	/** Looks the diner up by chip; init then decides the symbols for the diner. */
	private void identify(String chip) {
		try (PreparedStatement ps = prepare("SELECT Jmeno, Prijmeni, stravnik_id, kategorie_id, KontrolaKreditu, "
				+ "LimitKreditu, SpecialniPravidlo, VlastnostChodu FROM tstravnici WHERE Cip = ?", chip);
				ResultSet rs = ps.executeQuery()) {
			if (rs.next()) {
				setUser(new User(rs.getString(1), rs.getString(2), rs.getInt(3), rs.getInt(4), rs.getBoolean(5),
						rs.getDouble(6), rs.getInt(7), rs.getInt(8)));
				setChipCode(chip);
			}
		} catch (SQLException ex) {
			LOGGER.error("Chyba v SQL dotazu. Prosim overte jeho spravnost.", ex);
		}
		init();
		setTempDisplayText(getUser() == null ? "Neznamy cip" : TerminalData.getVariantName(0));
	}

	/** Orders ("b" to "d") or cancels ("a") for the day of the button's row; returns the orders changed. */
	private int orderOrCancel(String button) {
		int row = button.charAt(0) - '0';
		char key = button.charAt(1);
		if (tempDisplayText != null || row > 2 || key < 'a' || key > 'd') {
			return 0;
		}
		int interval = daysToRow(row);
		int result = key == 'a' ? deleteOrder(0, interval, day(interval)) : checkOrder(0, interval, day(interval));
		setTempDisplayText(result == 0 ? "Beze zmeny" : key == 'a' ? "Zruseno" : "Objednano");
		return result;
	}

	/** Days from today to the first day shown: the requested weekday's next date, shifted by whole weeks. */
	private int firstDayShown() {
		int shift = 0;
		if (requestedDayNumber > 0) {
			// Monday 1 to Sunday 7 on the buttons, Sunday 1 to Saturday 7 in Calendar
			shift = (requestedDayNumber % 7 + 1 - day(0).get(Calendar.DAY_OF_WEEK) + 7) % 7;
		}
		return shift + 7 * weekNumber;
	}

	/** Days from today to the day of display row 0, 1 or 2. */
	protected int daysToRow(int row) {
		return firstDayShown() + row;
	}

	private static Calendar day(int interval) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, interval);
		return cal;
	}

	protected void refreshDisplayOrders(boolean lastLine) {
		for (int row = 0; row < DAY_LINES.length; row++) {
			int interval = daysToRow(row);
			int weekDay = (day(interval).get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(
					TerminalData.getWeekDayName(weekDay) + " " + composeDayOrders(interval)), DAY_LINES[row]);
		}
		if (lastLine)
			getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(StringConvertor.internationalToEnglish(getUser().getName())), 8);
	}

	/**
	 * One character per symbol: blank when disabled, '0' without an order, the meal number of an
	 * order, or its VybranySymbol once issued.
	 */
	protected String composeDayOrders(int interval) {
		char[] ret = new char[chodSymbol.length];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = "enable".equals(chodSymbol[i][2]) ? '0' : ' ';
			if (ret[i] == ' ') continue;
			try (PreparedStatement ps = prepare("SELECT CisloChodu, VybranySymbol, VydanoKusu FROM " + ORDERS_JOIN + ORDERS_WHERE,
					ofSymbol(i, interval)); ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					ret[i] = rs.getString(rs.getInt(3) > 0 ? 2 : 1).charAt(0);
				}
			} catch (SQLException ex) {
				LOGGER.error("Chyba v SQL dotazu. Prosim overte jeho spravnost.", ex);
				return null;
			}
		}
		return new String(ret);
	}

	protected void decodeLastButtonTouched(String lastButtonTouched) {
		char key = lastButtonTouched.charAt(1);
		if (lastButtonTouched.charAt(0) == '0' && key >= '1' && key <= '7') {
			requestedDayNumber = key - '0';
		} else if (key == 'b' || key == 'c') {
			chodNumber = key - 'a';
		} else if (key == 'd' && chodNumber < 3) {
			// meal 3, or the higher number a subclass counted to on repeated presses
			chodNumber = 3;
		}
	}

	public int getLastButtonTouched() {
		return lastButtonTouched;
	}

	public void setLastButtonTouched(int lastButtonTouched) {
		this.lastButtonTouched = lastButtonTouched;
	}

	/**
	 * Orders meal chodNumber of each symbol taken for the day, replacing the diner's unissued order
	 * of that symbol; a symbol already issued that day keeps its order. Saturday and Sunday only
	 * when the settings allow them. Returns result plus the orders made.
	 */
	protected int checkOrder(int result, int interval, Calendar cal) {
		int weekDay = cal.get(Calendar.DAY_OF_WEEK);
		if ((weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) && !gs.getSaturdaySunday()) {
			return result;
		}
		for (int i = 0; i < chodSymbol.length; i++) {
			if (takes(i) && !exists("SELECT Kusu FROM " + ORDERS_JOIN + ORDERS_WHERE + " AND VydanoKusu > 0", ofSymbol(i, interval))
					&& update("INSERT INTO tobjednavky (stravnik_id, datum, vydejna_id, chod_id, Kusu, Platne, VydanoKusu) "
							+ "SELECT ?, DATE_ADD(CURDATE(), INTERVAL ? DAY), ?, chod_id, 1, 0, 0 FROM tchody "
							+ "WHERE SymbolTerminalu = ? AND CisloChodu = ?", getUser().getId(), interval, getPlaceID(),
							chodSymbol[i][0], chodNumber) > 0) {
				update("UPDATE " + ORDERS_JOIN + "SET Kusu = 0 " + ORDERS_WHERE + " AND objednavka_id <> LAST_INSERT_ID()",
						ofSymbol(i, interval));
				result++;
			}
		}
		return result;
	}

	/** Cancels the diner's unissued orders of the symbols taken for the day; returns result plus those cancelled. */
	protected int deleteOrder(int result, int interval, Calendar cal) {
		for (int i = 0; i < chodSymbol.length; i++) {
			if (takes(i)) {
				result += update("UPDATE " + ORDERS_JOIN + "SET Kusu = 0 " + ORDERS_WHERE + " AND VydanoKusu = 0", ofSymbol(i, interval));
			}
		}
		return result;
	}

	/** Whether an order or cancel takes symbol i: enabled, and flagged when any enabled symbol is. */
	private boolean takes(int i) {
		boolean anyFlagged = false;
		for (String[] symbol : chodSymbol) {
			anyFlagged |= "enable".equals(symbol[2]) && "true".equals(symbol[1]);
		}
		return "enable".equals(chodSymbol[i][2]) && (!anyFlagged || "true".equals(chodSymbol[i][1]));
	}

	/** The values of ORDERS_WHERE for symbol i on the day interval days from today. */
	private Object[] ofSymbol(int i, int interval) {
		return new Object[] {getUser().getId(), interval, getPlaceID(), chodSymbol[i][0]};
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = dbmanager.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	private boolean exists(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			return rs.next();
		} catch (SQLException ex) {
			LOGGER.error("Chyba v SQL dotazu. Prosim overte jeho spravnost.", ex);
			return false;
		}
	}

	private int update(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values)) {
			return ps.executeUpdate();
		} catch (SQLException ex) {
			LOGGER.error("Chyba v SQL dotazu. Prosim overte jeho spravnost.", ex);
			return 0;
		}
	}

	protected void setTempDisplayText(String text) {
		tempDisplayText = text;
		getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(text), 1);
	}

	@Override
	public String getTerminalName() {
		return TERMINAL_NAME;
	}

	/** Forgets the diner and the choices made, as before a new chip. */
	@Override
	public void nullData() {
		setUser(null);
		setChipCode(null);
		weekNumber = impliciteWeek;
		requestedDayNumber = 0;
		chodNumber = 0;
		numberOfButtonTouched = 0;
		lastButtonTouched = 0;
	}

	@Override
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
}
