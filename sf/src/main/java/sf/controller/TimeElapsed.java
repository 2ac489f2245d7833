/*
 * Reports where the current clock time falls between two fixed instants as a percentage,
 * recomputed on every getPercentage read.
 */
package sf.controller;

import java.util.Date;

public class TimeElapsed {
	private final Date startTime = new Date(106, 11, 1, 12, 30);
	private final Date endTime = new Date(106, 11, 1, 13, 30);
	private Date currentTime;
	private int percentage; 
	
		
	public void update() {
		Date current = new Date();
		
		if (current.before(startTime) || startTime.after(endTime)) {
			percentage = 0;
		} else if (current.after(endTime)) {
			percentage = 100;
		} else {
			// Both spans are cut to whole minutes before dividing, so with the 60-minute span, 15
			// minutes elapsed gives 100 * 15 / 60 = 25.
			long elapsedMS = (current.getTime() - startTime.getTime()) / 1000 / 60;
			long totalDurationMS = (endTime.getTime() - startTime.getTime()) / 1000/ 60;

			percentage = (int) (100 * elapsedMS / totalDurationMS);
		}
	}
	
	public int getPercentage() {
		update();
		return percentage;
	}
	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}
	public Date getEndTime() {
		return endTime;
	}
	public Date getStartTime() {
		return startTime;
	}
	
	
	public Date getCurrentTime() {
		return new Date();
	}
	
}
