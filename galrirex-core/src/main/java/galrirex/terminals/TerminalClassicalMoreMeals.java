/*
 * Shows a user's orders for up to four configured order symbols on a chosen weekday and the two
 * days after it. init fills chodSymbol from the comma-separated configuration and decides which
 * slots are enabled. decodeLastButtonTouched turns button codes into a weekday held in calendar, a
 * chodNumber and a last-button number. refreshDisplayOrders then uses daysToRow to turn each
 * display line into a day offset and composeDayOrders to query that day into a twelve-character
 * line. Both the offsets and the day labels pass through getWeekendIncrement, which skips Saturday
 * and Sunday unless the global setting allows them.
 */
package galrirex.terminals;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.StringTokenizer;

import galrirex.util.StringConvertor;

public class TerminalClassicalMoreMeals extends TerminalClassical {
	
	private static final String TERMINAL_NAME = "Policie";
	/**
	 * Twelve cells form four slots of three, starting at index 0, 3, 6 and 9, both in chodSymbol
	 * rows and in the characters built by composeDayOrders.
	 */
	private static final int MAX_SYMBOLS = 12;
	/**
	 * Only its DAY_OF_WEEK is read; day buttons move it, and daysToRow measures from today to that
	 * weekday.
	 */
	Calendar calendar;
	
	public TerminalClassicalMoreMeals(int adr, int type, boolean hasTerminalGraphicalDisplay, int placeID, 
			int impliciteWeek, int id, int ra, String vol, String configuration) {
		super(adr, type, hasTerminalGraphicalDisplay, placeID, impliciteWeek, id, ra, vol, configuration);
	}
	
	@Override
	public void init() {
		// In slot rows, column 0 holds the symbol, column 1 a flag string and column 2 "enable" or
		// "disable"; the other rows stay null, so their characters remain blank. These defaults
		// stay for any slot the configuration does not reach.
		chodSymbol = new String[MAX_SYMBOLS][3];
		chodSymbol[0][0]="S";
		chodSymbol[3][0]="O";
		chodSymbol[6][0]="V";
		chodSymbol[9][0]="X";
		chodSymbol[0][2]="disable";
		chodSymbol[3][2]="enable";
		chodSymbol[6][2]="disable";
		chodSymbol[9][2]="disable";
		// The first hasMoreTokens uses whitespace delimiters, but nextToken(",") switches the
		// tokenizer to commas for the rest of the loop; "S,O,V" fills slots 0, 3 and 6 and leaves
		// slot 9 as X, and at most four tokens are used.
		StringTokenizer tempStringTokenizer = new StringTokenizer(configuration);
		int i = 0;
		while (tempStringTokenizer.hasMoreTokens() && i < MAX_SYMBOLS) {
			chodSymbol[i][0] = tempStringTokenizer.nextToken(",");
			// With a user, a slot is enabled only if its symbol is not X and existsCenik returns
			// true; without one, every symbol but X is enabled.
			if (getUser() != null) {
				chodSymbol[i][2] = (!chodSymbol[i][0].equalsIgnoreCase("X") && 
						existsCenik(chodSymbol[i][0])) ? "enable" : "disable";
			} else {
				chodSymbol[i][2] = (chodSymbol[i][0].equalsIgnoreCase("X") ? "disable" : "enable");
			}
			i += 3;
		}
		init("false","false","false","false");
		calendar = Calendar.getInstance();
	}
	
	private void init(String sn, String sd, String ob, String so) {
		chodSymbol[0][1]=sn;
		chodSymbol[3][1]=sd;
		chodSymbol[6][1]=ob;
		chodSymbol[9][1]=so;
	}
	
	@Override
	protected void refreshDisplayOrders(boolean lastLine) {
		// There are three lines, at display positions 3, 6 and 7: the selected day and the next
		// two, shifted by whole weeks through weekNumber, each showing the orders of the day it names.
		getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(getDayName(this.getWeekendIncrement(calendar.get(Calendar.DAY_OF_WEEK))) + 
				": " + composeDayOrders(daysToRow(0))), 3);
		getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(getDayName(this.getWeekendIncrement(calendar.get(Calendar.DAY_OF_WEEK) + 1)) + 
				": " + composeDayOrders(daysToRow(1))), 6);
		getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(getDayName(this.getWeekendIncrement(calendar.get(Calendar.DAY_OF_WEEK) + 2)) + 
				": " + composeDayOrders(daysToRow(2))), 7);
		
		if (lastLine)
			getDisplay().setEXPosition(StringConvertor.addWhiteSpacesTo16(StringConvertor.internationalToEnglish(getUser().getName())), 8);
	}
	
	/**
	 * Days from today to the day the row's line names: the next date, today included, of
	 * calendar's weekday, plus the row, plus the weekend skip, plus whole weeks.
	 */
	@Override
	protected int daysToRow(int row) {
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		// Example with weekends off and weekNumber 0: today Tuesday (3), calendar Thursday (5).
		// Row 0 gives (5-3+7)%7 = 2 days. Row 2 reaches 7, Saturday, which getWeekendIncrement
		// raises to 9, so 2+2+2 = 6 days, a Monday, labelled getDayName(9) "Po".
		return (weekDay - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7 + row
				+ getWeekendIncrement(weekDay + row) - (weekDay + row) + 7 * weekNumber;
	}

	/**
	 * Vraci posunuti v kalendari z duvodu, ze sobota a nedele nejsou k dispozici
	 * a je potreba vyskocit z mezery
	 * @param weekDay - den v tydnu ve smyslu Calendar.MONDAY...SUNDAY...
	 * @return 	pokud weekDay neni sobota ani nedele nebo jsou sobota a nedele
	 * 			povoleny, vraci zadanou hodnotu, jinak hodnotu zvysenou o 2
	 */
	private int getWeekendIncrement(int weekDay){
		// Besides SATURDAY (7) and SUNDAY (1), the values 0 and 8 also count as weekend, as
		// getDayName labels them like 7 and 1; weekday plus row reaches 8 for the day after a
		// Saturday.
		if (!(weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY || weekDay == Calendar.SUNDAY - 1 || weekDay == Calendar.SUNDAY + 7)) {
			return weekDay;
		} else if (gs.getSaturdaySunday()) {
			// sobota a nedele jsou povoleny
			return weekDay;
		} else {
			// Saturday 7 becomes 9 and 8 becomes 10, next week's Monday and Tuesday in
			// getDayName's numbering.
			return weekDay + 2;
		}
	}

	/**
	 * Any value outside 0 to 11 gives "XX"; 9 to 11 stand for Monday to Wednesday of the following
	 * week.
	 */
	private static String getDayName(int day) {
		switch (day) {
		case Calendar.SUNDAY - 1:
			return "So";
		case Calendar.SUNDAY:
			return "Ne";
		case Calendar.MONDAY:
			return "Po";
		case Calendar.TUESDAY:
			return "Ut";
		case Calendar.WEDNESDAY:
			return "St";
		case Calendar.THURSDAY:
			return "Ct";
		case Calendar.FRIDAY:
			return "Pa";
		case Calendar.SATURDAY:
			return "So";
		case Calendar.SATURDAY + 1:
			return "Ne";
		case Calendar.MONDAY + 7:
			return "Po";
		case Calendar.TUESDAY + 7:
			return "Ut";
		case Calendar.WEDNESDAY + 7:
			return "St";
		default:
			return "XX";
		}
	}
	
	@Override
	protected String composeDayOrders(int interval) {
		String sql;
		ResultSet rs = null;
		Statement stm = dbmanager.getStatement();
		String chodyStr = null;
		// Slots with no match show a blank if disabled or '0' if enabled; with the defaults and no
		// orders the line is three blanks, '0', then eight blanks.
		char [] ret = new char[MAX_SYMBOLS];
		for (int i = 0; i < MAX_SYMBOLS; i ++) ret[i] = ' ';
		for (int i = 0; i < MAX_SYMBOLS; i ++) if ("enable".equals(chodSymbol[i][2])) ret[i] = '0';
		try {
			// The date is today plus interval days; daysToRow counts them from calendar's weekday.
			sql = "SELECT CisloChodu, SymbolTerminalu, VybranySymbol, VydanoKusu, ZkrV " +
					"FROM tobjednavky " + 
					"LEFT JOIN tchody ON tobjednavky.chod_id = tchody.chod_id " + 
					"LEFT JOIN tvydejny ON tobjednavky.vydejna_id = tvydejny.vydejna_id " + 
					"WHERE stravnik_id=" + this.getUser().getId() + " AND datum = " + 
					"DATE_ADD(CURDATE(), INTERVAL " + interval + " DAY) " +
					"AND tobjednavky.vydejna_id = " + getPlaceID() + " " + 
					"AND Kusu > 0 AND Platne >= 0 " +
					"ORDER BY PoradiChodu, CisloChodu";
			rs = stm.executeQuery(sql);
			// Each row is matched against all four slot symbols ignoring case; a later matching
			// row overwrites an earlier one, so the last by PoradiChodu and CisloChodu wins.
			for (rs.beforeFirst(); rs.next(); ) {
				for (int i = 0; i < MAX_SYMBOLS; i += 3) {
					if (rs.getString("SymbolTerminalu").equalsIgnoreCase(chodSymbol[i][0])) {
						// An issued order shows the first character of VybranySymbol, otherwise of
						// CisloChodu, followed by the first of ZkrV; order 2 with ZkrV "J" in slot
						// 3 gives "   2J", the third character staying blank.
						if (rs.getInt("VydanoKusu") > 0) {
							ret[i] = rs.getString("VybranySymbol").charAt(0);
							ret[i + 1] = rs.getString("ZkrV").charAt(0);
						} else {
							ret[i] = rs.getString("CisloChodu").charAt(0);
							ret[i + 1] = rs.getString("ZkrV").charAt(0);
						}
					}
				}
			}
			chodyStr = new String(ret);
			ret = null;
		} catch (SQLException ex) {
			LOGGER.error("Chyba v SQL dotazu. Prosim overte jeho spravnost.", ex);
		} finally {
			sql = null;
			// The statement taken from dbmanager for this call is closed here on success or
			// failure; close errors are ignored.
			if (rs != null) { try { rs.close(); } catch (SQLException e) {} } rs = null;
			try { stm.close(); } catch (SQLException e) {}; stm = null;
		}
		return chodyStr;
	}	
	
	@Override
	protected void decodeLastButtonTouched(String lastButtonTouched) {
		super.decodeLastButtonTouched(lastButtonTouched);	

		if(lastButtonTouched.equalsIgnoreCase("00"))
		{setLastButtonTouched(0);}
		
		
		// Codes 01 to 05 set requestedDayNumber to the same digit and move calendar to Monday
		// through Friday.
		if(lastButtonTouched.equalsIgnoreCase("01"))
		{
			setLastButtonTouched(1);
			requestedDayNumber=1;
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		}
		
		
		if(lastButtonTouched.equalsIgnoreCase("02"))
		{
			setLastButtonTouched(2);
			requestedDayNumber=2;
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		}
		
		if(lastButtonTouched.equalsIgnoreCase("03"))
		{
			setLastButtonTouched(3);
			requestedDayNumber=3;
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
		}
		
		if(lastButtonTouched.equalsIgnoreCase("04"))
		{
			setLastButtonTouched(4);
			requestedDayNumber=4;
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
		}
		
		if(lastButtonTouched.equalsIgnoreCase("05"))
		{
			setLastButtonTouched(5);
			requestedDayNumber=5;
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		}
		
		if(lastButtonTouched.equalsIgnoreCase("06"))
		{
			// Code 06 does nothing unless weekends are enabled. If the recorded last button is
			// already 6 and numberOfButtonTouched is 0, Sunday is chosen and the counter set to 1;
			// otherwise Saturday with the counter at 0. The check must run before
			// setLastButtonTouched(6).
			if (gs.getSaturdaySunday()) {
				// jelikoz je jiz sobota a nedele povolena, jednoduse nahrazuje dny pro cteni
				if (getLastButtonTouched() == 6 && numberOfButtonTouched == 0) {
					requestedDayNumber = 7;
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					numberOfButtonTouched = 1;
				} else {
					requestedDayNumber = 6;
					calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
					numberOfButtonTouched = 0;
				}
				setLastButtonTouched(6);
			}
		}

		// Letter codes map to ten times (digit plus 1) plus the letter's place from a: 0a gives
		// 11, 1c gives 23, 2f gives 36.
		if(lastButtonTouched.equalsIgnoreCase("0a"))
		{
			setLastButtonTouched(11);
		}

		if(lastButtonTouched.equalsIgnoreCase("0b"))
		{
			setLastButtonTouched(12);
			chodNumber=1;
		}
		
		if(lastButtonTouched.equalsIgnoreCase("0c"))
		{
			setLastButtonTouched(13);
			chodNumber=2;
		}
		
		// When the recorded last button is already 14 and chodNumber is above 1, chodNumber grows
		// by 1; otherwise it becomes 3, so repeated presses give 3, 4, 5.
		if(lastButtonTouched.equalsIgnoreCase("0d")) {
			if (chodNumber > 1 && getLastButtonTouched() == 14) {
				chodNumber ++;
			} else {
				chodNumber = 3;
			}
			setLastButtonTouched(14);
		}
			
        if(lastButtonTouched.equalsIgnoreCase("0e"))
		{setLastButtonTouched(15);}
		
        if(lastButtonTouched.equalsIgnoreCase("0f"))
		{setLastButtonTouched(16);}
		
		if(lastButtonTouched.equalsIgnoreCase("1a"))
		{
			setLastButtonTouched(21);
		}
		if(lastButtonTouched.equalsIgnoreCase("1b"))
		{
			chodNumber=1;
			setLastButtonTouched(22);
		}
		if(lastButtonTouched.equalsIgnoreCase("1c"))
		{
			chodNumber=2;
			setLastButtonTouched(23);
		}
		if(lastButtonTouched.equalsIgnoreCase("1d"))
		{
			// Same stepping as 0d, keyed on last button 24.
			if (chodNumber > 1 && getLastButtonTouched() == 24) {
				chodNumber ++;
			} else {
				chodNumber = 3;
			}
			setLastButtonTouched(24);
		}
		if(lastButtonTouched.equalsIgnoreCase("1e"))
		{setLastButtonTouched(25);}
		if(lastButtonTouched.equalsIgnoreCase("1f"))
		{setLastButtonTouched(26);}

		if(lastButtonTouched.equalsIgnoreCase("2a"))
		{setLastButtonTouched(31);}
		if(lastButtonTouched.equalsIgnoreCase("2b"))
		{
			setLastButtonTouched(32);
			chodNumber=1;
		}
		if(lastButtonTouched.equalsIgnoreCase("2c"))
		{
			setLastButtonTouched(33);
			chodNumber=2;
		}
		if(lastButtonTouched.equalsIgnoreCase("2d"))
		{
			// Same stepping as 0d, keyed on last button 34.
			if (chodNumber > 1 && getLastButtonTouched() == 34) {
				chodNumber ++;
			} else {
				chodNumber = 3;
			}
			setLastButtonTouched(34);
		}
		if(lastButtonTouched.equalsIgnoreCase("2e"))
		{setLastButtonTouched(35);}
		if(lastButtonTouched.equalsIgnoreCase("2f"))
		{setLastButtonTouched(36);}
	}

	@Override
	public String getTerminalName() {
		return TERMINAL_NAME;
	}
}
