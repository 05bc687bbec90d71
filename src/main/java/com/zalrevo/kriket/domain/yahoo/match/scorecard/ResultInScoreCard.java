/*
 * Holds a match result bound from the scorecard's result object. It covers the margin and its
 * kind, the winner id, flags for super over, DL method and isff, a description, and the man of the
 * match and series. Every scalar is kept as a String, so ids and flags are not parsed here.
 */
package com.zalrevo.kriket.domain.yahoo.match.scorecard;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName("result")
public class ResultInScoreCard {
	
	/**
	 * r and winBy have no accessors in this class, so Jackson binds them through their annotated
	 * fields.
	 */
	@JsonProperty("r")
	private String r;
	
	@JsonProperty("by")
	private String winBy;
	
	@JsonProperty("how")
	private String winByHow; //Wickets,runs and innings
	
	@JsonProperty("winner")
	private String winnerId;
	
	@JsonProperty("isso")
	private String superOver;
	
	@JsonProperty("isdl")
	private String DLMethod;
	
	@JsonProperty("isff")
	private String isff;

	@JsonProperty("desc")
	private String desc;

	/**
	 * mom and mos stay null when their keys are absent.
	 */
	@JsonProperty("mom")
	private ManOfMatch mom;

	@JsonProperty("mos")
	private ManOfSeries mos;	
	
	public String getWinByHow() {
		return winByHow;
	}

	public void setWinByHow(String winByHow) {
		this.winByHow = winByHow;
	}
	
	public String getDLMethod() {
		return DLMethod;
	}

	public void setDLMethod(String dLMethod) {
		DLMethod = dLMethod;
	}

	public String getSuperOver() {
		return superOver;
	}

	public void setSuperOver(String superOver) {
		this.superOver = superOver;
	}

	public String getIsff() {
		return isff;
	}

	public void setIsff(String isff) {
		this.isff = isff;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ManOfMatch getMom() {
		return mom;
	}

	public void setMom(ManOfMatch mom) {
		this.mom = mom;
	}

	public ManOfSeries getMos() {
		return mos;
	}

	public void setMos(ManOfSeries mos) {
		this.mos = mos;
	}
}
