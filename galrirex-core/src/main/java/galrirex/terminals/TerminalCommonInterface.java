/*
 * Declares what the communication side needs from each terminal: its address and type, the bytes
 * exchanged with it, a lock with a cycle counter, display, beep and reader settings, the injected
 * global settings, database manager and Spring context, and doAction, which handles one received
 * command and returns an int.
 */
package galrirex.terminals;

import org.springframework.context.ApplicationContext;
import org.springframework.transaction.annotation.Transactional;

import galrirex.comm.GlobalSetting;
import galrirex.database.DBManager;
import galrirex.termutils.Display;
import galrirex.user.User;

public interface TerminalCommonInterface {
	public void nullData();
	public void setUser(User user);
	public User getUser();
	public int getAdress();
	public int getType();
	public void setHasAnswer(boolean ans);
	public boolean getHasAnswer();
	public byte[] getCommByte();
	public void setCommByte(byte[] commOrder);
	public void setLock(boolean lock);
	public boolean getLock();
	public int getLockedCycles();
	public void addCycles();
	public void setResetAfter(int ra);
	public void setLastClockSetTime(long lastClockSetTime);
	public long getLastClockSetTime();
	public Display getDisplay();
	public void setSegment(byte seg);
	public byte getSegment();
	public boolean getHasTerminalDisplay();
	public void setRequestOldData(boolean requestOldData);
	public boolean getRequestOldData();
	public void setMealBeep(int num);
	public int getMealBeep();
	public void setVolume(String vol);
	public String getVolume();	
	public void setBeepLength(byte beepLength);
	public byte getBeepLength();
	public void setStrReader(String strReader);
	public String getStrReader();
	/**
	 * When called through a Spring transactional proxy, doAction runs inside one transaction.
	 */
	@Transactional
	public int doAction(byte[] commandBytes);
	
	public abstract void setGlobalSetting(GlobalSetting gs);
	public abstract void setDBManager(DBManager dbmanager);
	public abstract void setPrinter(boolean printer, String printerDevice);	
	public ApplicationContext getApplicationContext();
	public void setApplicationContext(ApplicationContext applicationContext);
	
	/**
	 * TerminalClassicalMoreMeals builds its slot table here from its configuration and the current
	 * user.
	 */
	public void init();
	public void setSendVersion(boolean sendVersion);
	public boolean isSendVersion();
	public String getTerminalName();
}
