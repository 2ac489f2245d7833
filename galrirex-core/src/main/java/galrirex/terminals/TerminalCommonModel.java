/*
 * Holds the state shared by terminals behind TerminalCommonInterface, mostly as fields whose
 * setters store the given references as they are. Subclasses read the protected fields directly:
 * placeID filters order queries, gs supplies the weekend setting and dbmanager the SQL statements,
 * so setGlobalSetting and setDBManager must run before code that uses them. lock, lockedCycles and
 * resetLockedTerminalAfter together release a locked terminal after a number of addCycles calls.
 */
package galrirex.terminals;

import galrirex.comm.GlobalSetting;
import galrirex.database.DBManager;
import galrirex.termutils.Display;
import galrirex.user.User;

public abstract class TerminalCommonModel implements TerminalCommonInterface {

	/**
	 * Kept until setPrinter replaces both this and the printer flag.
	 */
	protected String printerDevice = "/dev/lp0";
	protected int resetLockedTerminalAfter = 20;	// jak dlouho po blokaci terminalu probehne jeho znovuuvedeni do funkcnosti 
	protected int adress;
	protected int type;
	private boolean hasAnswer = false;
	private boolean lock = false;
	protected int lockedCycles = 0;
	protected int placeID;
	private User user = null;
	/**
	 * Stays "-1" until setVolume is called.
	 */
	private String volume = "-1";
	private boolean requestOldData = false;
	/**
	 * Holds the array reference the caller passes; neither accessor copies it.
	 */
	private byte[] commByte = null;
	private long lastClockSetTime;
	protected boolean hasTerminalGraphicalDisplay;
	private Display display;
	private byte segment = 0;
	private int mealBeep;
	private byte beepLength;
	private String strReader;
	private String chipCode;
    private int chipID = 0;
	protected int sourceAdress;
	protected int terminal_id;
	
	/**
	 * Both stay null until injected; TerminalClassicalMoreMeals takes a Statement from dbmanager
	 * for each order query.
	 */
	protected DBManager dbmanager;
	protected GlobalSetting gs;
	protected boolean printer = false;
	
	/**
	 * Starts true and changes only through setSendVersion.
	 */
	private boolean sendVersion = true;
	
	@Override
	public void setUser(User user) 
	{ this.user=user; }
	
	@Override
	public User getUser() {return this.user; }
	
	@Override
	public int getAdress(){return adress;}
	
	@Override
	public void setHasAnswer(boolean ans){hasAnswer=ans;}
	
	@Override
	public boolean getHasAnswer()
	{ return hasAnswer; }

	@Override
	public int getType()
	{ return type; }
	
	@Override
	public byte[] getCommByte()
	{ return commByte; }

	@Override
	public void setCommByte(byte[] commOrder)
	{ commByte=commOrder; }
	
	@Override
	public void setLock(boolean lock)
	{ this.lock=lock; }
	
	@Override
	public boolean getLock()
	{ return lock; }
		
	
	@Override
	public int getLockedCycles() 
	{ return lockedCycles; }

	@Override
	public void addCycles() 
	{
		// Counts every call, locked or not: with the limit 20 the counter climbs from 0 to 21, and
		// the next call, finding it above 20, resets it to 0 and clears the lock, so 22 calls pass
		// from a zero counter to unlocking.
		if(lockedCycles>this.resetLockedTerminalAfter){lockedCycles=0;lock=false;}
		else{this.lockedCycles++;}
	}

	@Override
	public void setResetAfter(int ra) 
	{ this.resetLockedTerminalAfter=ra; }

	@Override
	public void setLastClockSetTime(long timeInMillis) 
	{ this.lastClockSetTime = timeInMillis; }
	
	@Override
	public long getLastClockSetTime() 
	{ return this.lastClockSetTime; }
	
	public void setDisplay(Display d) 
	{ display = d;}
	
	@Override
	public Display getDisplay() 
	{ return this.display; }

	@Override
	public void setSegment(byte seg) 
	{ segment = seg; }
	
	@Override
	public byte getSegment() { return segment; }
	
	@Override
	public boolean getHasTerminalDisplay()
	{ return hasTerminalGraphicalDisplay; }
	
	@Override
	public void setRequestOldData(boolean rqOldData)
	{ requestOldData=rqOldData; }

	@Override
	public boolean getRequestOldData()
	{ return requestOldData; }

	@Override
	public void setMealBeep(int num) 
	{ mealBeep = num; }
	
	@Override
	public int getMealBeep() 
	{ return mealBeep; }
	
	@Override
	public void setVolume(String vol) 
	{ volume = vol; }
	
	@Override
	public String getVolume() 
	{ return volume; }

	@Override
	public void setBeepLength(byte bl) 
	{ beepLength = bl; }
	
	@Override
	public byte getBeepLength() 
	{ return beepLength; }

	@Override
	public void setStrReader(String reader) 
	{ strReader = reader; }
	
	@Override
	public String getStrReader() 
	{ return strReader; }
	
	public void setChipCode(String cc){ chipCode=cc; }
	
	public String getChipCode(){return chipCode;}
	
	public void setChipID(int id){ chipID=id; }
	
	public int getChipID(){return chipID;}
	
	public void setSourceAddress(int src){sourceAdress=src;}
	
	public int getSourceAdress(){return sourceAdress;}

	public int getTerminalID() {
		return terminal_id;
	}

	public int getPlaceID() {
		return placeID;
	}

	@Override
	public void setGlobalSetting(GlobalSetting globalSetting) {
		this.gs = globalSetting;		
	}

	@Override
	public void setDBManager(DBManager db) {
		this.dbmanager = db;
	}
	
	@Override
	public void setPrinter (boolean printer, String printerDevice) {
		this.printer  = printer;
		this.printerDevice = printerDevice;
	}

	@Override
	public boolean isSendVersion() {
		return sendVersion;
	}

	@Override
	public void setSendVersion(boolean sendVersion) {
		this.sendVersion = sendVersion;
	}

	
}
