/*
 * Holds one passenger row in a PNRResultRoot list: booking status, coach position, current status
 * and passenger number, all as text.
 */
package com.velrelio.irctc.model.appmodel;

public class PNRStatus
{
	public String bookingStatus;
	public String coachPosition;
	public String currentStatus;
	/**
	 * The passenger number is text, so sorting by it orders "10" before "2" unless it is parsed
	 * first.
	 */
	public String passNum;

	public String getBookingStatus()
	{
		return bookingStatus;
	}

	public String getCoachPosition()
	{
		return coachPosition;
	}

	public String getCurrentStatus()
	{
		return currentStatus;
	}

	public String getPassNum()
	{
		return passNum;
	}

	public void setBookingStatus(String bookingStatus)
	{
		this.bookingStatus = bookingStatus;
	}

	public void setCoachPosition(String coachPosition)
	{
		this.coachPosition = coachPosition;
	}

	public void setCurrentStatus(String currentStatus)
	{
		this.currentStatus = currentStatus;
	}

	public void setPassNum(String passNum)
	{
		this.passNum = passNum;
	}
}
