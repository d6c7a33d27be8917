/*
 * Holds one lookup result: train, class, station codes, dates, fare, journey time, chart status
 * and a list of per-passenger PNRStatus rows. Every scalar is text, so dates, fare and time come
 * back exactly as set, with no parsing or checking. Fields are public, so the setters are not the
 * only way in.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.List;

public class PNRResultRoot
{
	public String chartStatus;
	public String destinationStationCode;
	public String endDate;
	public String pnrNum;
	/**
	 * The getter returns this list object itself, not a copy, so edits by a caller show up here;
	 * it stays null until set.
	 */
	public List<PNRStatus> pnrStatusList;
	public String seatClass;
	public String sourceStationCode;
	/**
	 * startDate and endDate are independent texts; nothing here checks that one comes before the
	 * other.
	 */
	public String startDate;
	/**
	 * Text rather than a number; a caller that adds or compares fares must parse it.
	 */
	public String totalFare;
	public String totalJourneyTime;
	public String trainName;
	public String trainNum;

	public String getChartStatus()
	{
		return chartStatus;
	}

	public String getDestinationStationCode()
	{
		return destinationStationCode;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public String getPnrNum()
	{
		return pnrNum;
	}

	public List<PNRStatus> getPnrStatusList()
	{
		return pnrStatusList;
	}

	public String getSeatClass()
	{
		return seatClass;
	}

	public String getSourceStationCode()
	{
		return sourceStationCode;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public String getTotalFare()
	{
		return totalFare;
	}

	public String getTotalJourneyTime()
	{
		return totalJourneyTime;
	}

	public String getTrainName()
	{
		return trainName;
	}

	public String getTrainNum()
	{
		return trainNum;
	}

	public void setChartStatus(String chartStatus)
	{
		this.chartStatus = chartStatus;
	}

	public void setDestinationStationCode(String destinationStationCode)
	{
		this.destinationStationCode = destinationStationCode;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public void setPnrNum(String pnrNum)
	{
		this.pnrNum = pnrNum;
	}

	public void setPnrStatusList(List<PNRStatus> pnrStatusList)
	{
		this.pnrStatusList = pnrStatusList;
	}

	public void setSeatClass(String seatClass)
	{
		this.seatClass = seatClass;
	}

	public void setSourceStationCode(String sourceStationCode)
	{
		this.sourceStationCode = sourceStationCode;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public void setTotalFare(String totalFare)
	{
		this.totalFare = totalFare;
	}

	public void setTotalJourneyTime(String totalJourneyTime)
	{
		this.totalJourneyTime = totalJourneyTime;
	}

	public void setTrainName(String trainName)
	{
		this.trainName = trainName;
	}

	public void setTrainNum(String trainNum)
	{
		this.trainNum = trainNum;
	}
}
