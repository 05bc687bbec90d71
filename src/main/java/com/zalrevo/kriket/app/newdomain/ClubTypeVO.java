/*
 * Pairs a club type's Integer id with its description, bound to the JSON keys cltypid and
 * cltypdesc.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ClubTypeVO implements Serializable {

	private static final long		serialVersionUID	= 1L;
	@JsonProperty(value = "cltypid")
	private Integer clubTypeId;
	@JsonProperty(value = "cltypdesc")
	private String clubTypeDecription;	
	/**
	 * The no-argument form used by JSON mappers.
	 */
	public ClubTypeVO(){
		
	}
	/**
	 * Sets only the id. For example, new ClubTypeVO(2) has id 2 and a null description.
	 */
	public ClubTypeVO(Integer clubTypeId){
		this.clubTypeId = clubTypeId;		
	}
	
	public Integer getClubTypeId() {
		return clubTypeId;
	}
	public void setClubTypeId(Integer clubTypeId) {
		this.clubTypeId = clubTypeId;
	}
	public String getClubTypeDecription() {
		return clubTypeDecription;
	}
	public void setClubTypeDecription(String clubTypeDecription) {
		this.clubTypeDecription = clubTypeDecription;
	}
	

}
