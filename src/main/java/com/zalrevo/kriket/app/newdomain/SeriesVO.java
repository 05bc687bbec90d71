package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Holds Series Details for a particular user.
 */
public class SeriesVO implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	@JsonProperty("sid")
	private Long seriesId;

	@JsonProperty("ysid")
	private Long yahooSeriesId;

	@JsonProperty("sn")
	private String seriesName;

	@JsonProperty("sty")
	private SeriesTypeVO seriesType;

	/**
	 * If group tournament, then it is a feeder tournament.
	 */
	@JsonProperty("gt")
	private boolean groupedTournament;

	/**
	 * Calendar is mutable and the getters return the stored instance, so callers changing a
	 * returned date also change this series.
	 */
	@JsonProperty("ssdt")
	private Calendar seriesStartDateTime;

	@JsonProperty("sedt")
	private Calendar seriesEndDateTime;

	@JsonProperty("rps")
	private Integer reviewsPerSide;

	/**
	 * Win, draw and bonus points are boxed and may be null; nothing here adds the bonus to the win
	 * points, callers do that.
	 */
	@JsonProperty("ptsw")
	private Integer pointsIfWon;

	@JsonProperty("ptsd")
	private Integer pointsIfDrawn;

	/**
	 * Bonus added to the win points
	 */
	@JsonProperty("bpts")
	private Integer bonusPoints;

	/**
	 * Stored and returned by reference, so edits to the returned settings show up in this series.
	 */
	@JsonProperty("sset")
	private SeriesSettingsVO seriesSettings;

	/**
	 * Series points are a Double, unlike the Integer win and draw points, so a user's total can be
	 * fractional.
	 */
	@JsonProperty("spt")
	private Double seriesPoints;

	@JsonProperty("bst")
	private Integer boostsAvailable;

	@JsonProperty("rk")
	private Integer rank;

	@JsonProperty("sdsc")
	private String shortDescription;

	/**
	 * Series color identifier to a particular color
	 */
	@JsonProperty("cwc")
	private String colorValue;

	/**
	 * Days left if the series is near to end date
	 */
	@JsonProperty("dlft")
	private Integer daysLeft;

	/**
	 * Identifier for the series.
	 * 
	 * @return Series identifier.
	 */
	public Long getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(Long seriesId) {
		this.seriesId = seriesId;
	}

	/**
	 * @return Series identifier used in Yahoo server
	 */
	public Long getYahooSeriesId() {
		return yahooSeriesId;
	}

	public void setYahooSeriesId(Long yahooSeriesId) {
		this.yahooSeriesId = yahooSeriesId;
	}

	/**
	 * 
	 * @return Name of the series.
	 */
	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	/**
	 * @return Type of the series.
	 * @see SeriesTypeVO
	 */
	public SeriesTypeVO getSeriesType() {
		return seriesType;
	}

	public void setSeriesType(SeriesTypeVO seriesType) {
		this.seriesType = seriesType;
	}

	/**
	 * Series start date
	 * 
	 * @return Series start date time
	 */
	public Calendar getSeriesStartDateTime() {
		return seriesStartDateTime;
	}

	public void setSeriesStartDateTime(Calendar seriesStartDateTime) {
		this.seriesStartDateTime = seriesStartDateTime;
	}

	/**
	 * 
	 * @return Flag indicating whether series is feeder series.
	 */
	public boolean isGroupedTournament() {
		// A primitive, so it reads false when "gt" was absent or never set; it cannot report
		// unknown the way the boxed fields can with null.
		return groupedTournament;
	}

	public void setGroupedTournament(boolean groupedTournament) {
		this.groupedTournament = groupedTournament;
	}

	/**
	 * Series end date
	 * 
	 * @return Series end date time
	 */
	public Calendar getSeriesEndDateTime() {
		return seriesEndDateTime;
	}

	public void setSeriesEndDateTime(Calendar seriesEndDateTime) {
		this.seriesEndDateTime = seriesEndDateTime;
	}

	/**
	 * May be null when the series defines no review limit; unboxing it without a check throws.
	 */
	public Integer getReviewsPerSide() {
		return reviewsPerSide;
	}

	public void setReviewsPerSide(Integer reviewsPerSide) {
		this.reviewsPerSide = reviewsPerSide;
	}

	/**
	 * 
	 * @return Points for a win.
	 */
	public Integer getPointsIfWon() {
		return pointsIfWon;
	}

	public void setPointsIfWon(Integer pointsIfWon) {
		this.pointsIfWon = pointsIfWon;
	}

	/**
	 * 
	 * @return Points for a draw.
	 */
	public Integer getPointsIfDrawn() {
		return pointsIfDrawn;
	}

	public void setPointsIfDrawn(Integer pointsIfDrawn) {
		this.pointsIfDrawn = pointsIfDrawn;
	}

	/**
	 * 
	 * @return Bonus point for winning if points for win is valid.
	 */
	public Integer getBonusPoints() {
		return bonusPoints;
	}

	public void setBonusPoints(Integer bonusPoints) {
		this.bonusPoints = bonusPoints;
	}

	/**
	 * @see SeriesSettingsVO
	 * @return Other settings related to the series.
	 */
	public SeriesSettingsVO getSeriesSettings() {
		return seriesSettings;
	}

	public void setSeriesSettings(SeriesSettingsVO seriesSettings) {
		this.seriesSettings = seriesSettings;
	}

	/**
	 * 
	 * @return Points in the series for a particular user.
	 */
	public Double getSeriesPoints() {
		return seriesPoints;
	}

	public void setSeriesPoints(Double seriesPoints) {
		this.seriesPoints = seriesPoints;
	}

	/**
	 * 
	 * @return Number of boosts available for a particular user.
	 */
	public Integer getBoostsAvailable() {
		return boostsAvailable;
	}

	public void setBoostsAvailable(Integer boostsAvailable) {
		this.boostsAvailable = boostsAvailable;
	}

	/**
	 * 
	 * @return Rank in that particular series for a particular user.
	 */
	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}

	/**
	 * 
	 * @return Abbreviated description for that series.
	 */
	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	/**
	 * 
	 * @return Short color code value for that series.
	 */
	public String getColorValue() {
		return colorValue;
	}

	public void setColorValue(String colorValue) {
		this.colorValue = colorValue;
	}

	/**
	 * 
	 * @return Days left if that series can gain more points.
	 */
	public Integer getDaysLeft() {
		return daysLeft;
	}

	public void setDaysLeft(Integer daysLeft) {
		this.daysLeft = daysLeft;
	}

}
