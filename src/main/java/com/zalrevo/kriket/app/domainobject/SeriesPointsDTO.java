/*
 * Pairs a series id with a point total and gives the pair value semantics. Both equals and
 * hashCode use exactly these two fields and handle null, so two instances with equal fields are
 * interchangeable as map keys or set members.
 */
package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

public class SeriesPointsDTO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Long seriesId;
	private Long seriesPoints;
	
	public SeriesPointsDTO(){}
	
	public SeriesPointsDTO(Long seriesId, Long seriesPoints){
		this.seriesId = seriesId;
		this.seriesPoints =seriesPoints;
	}
	
	public Long getSeriesId() {
		return seriesId;
	}
	public void setSeriesId(Long seriesId) {
		this.seriesId = seriesId;
	}
	public Long getSeriesPoints() {
		return seriesPoints;
	}
	/**
	 * The object is mutable: changing either field after it is placed in a HashSet or HashMap
	 * changes its hash, and it can no longer be found there.
	 */
	public void setSeriesPoints(Long seriesPoints) {
		this.seriesPoints = seriesPoints;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each null field adds 0. For example, seriesId 2 and seriesPoints 10 give 31*1+2=33, then
		// 33*31+10=1033; both null give 961.
		result = prime * result + ((seriesId == null) ? 0 : seriesId.hashCode());
		result = prime * result + ((seriesPoints == null) ? 0 : seriesPoints.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact runtime classes, so an instance of a subclass never equals a plain
		// SeriesPointsDTO.
		if (getClass() != obj.getClass())
			return false;
		SeriesPointsDTO other = (SeriesPointsDTO) obj;
		if (seriesId == null) {
			if (other.seriesId != null)
				return false;
		} else if (!seriesId.equals(other.seriesId))
			return false;
		if (seriesPoints == null) {
			if (other.seriesPoints != null)
				return false;
		} else if (!seriesPoints.equals(other.seriesPoints))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "SeriesPointsDTO [seriesId=" + seriesId + ", seriesPoints=" + seriesPoints + "]";
	}
	
	

}
