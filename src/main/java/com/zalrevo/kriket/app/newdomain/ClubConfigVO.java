/*
 * Carries a club's setup: its name, size, prize money and split, type, owner, join code, and flags
 * for pooling, guarantee, payment and repeat entries. Every field is bound by @JsonProperty to a
 * short JSON key. The Java names can therefore change without changing the wire format, but the
 * keys must stay fixed. There is no validation; values are stored as given.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ClubConfigVO implements Serializable {

	private static final long		serialVersionUID	= 1L;
	@JsonProperty(value = "clconfid")
	private String clubConfigId;
	@JsonProperty(value = "clnm")
	private String clubName;
	@JsonProperty(value = "memsz")
	private Long memberSize;
	@JsonProperty(value = "przmny")
	private Long prizeMoney;
	@JsonProperty(value = "cltyp")
	private ClubTypeVO clubType;
	/**
	 * The explicit false matches the default for a primitive boolean, so a config built by either
	 * constructor starts with multiplePool and guaranteed off.
	 */
	@JsonProperty(value = "mulpol")
	private boolean multiplePool = false;
	@JsonProperty(value = "grntd")
	private boolean guaranteed = false;
	@JsonProperty(value = "crtby")
	private String createdBy;
	@JsonProperty(value = "jncd")
	private String joinCode;
	/**
	 * Primitive flags such as paid and multipleEntryAllowed cannot be null, so a JSON body without
	 * their keys yields false.
	 */
	@JsonProperty(value = "paid")
	private boolean paid;	
	@JsonProperty(value = "clRefId")
	private String clubRefId;
	@JsonProperty(value = "mea")
	private boolean multipleEntryAllowed;
	@JsonProperty(value = "onfn")
	private String ownerFirstName;
	/**
	 * Sent under the JSON key onln. The accessor names match the field exactly, so the key and the
	 * Java property stay linked.
	 */
	@JsonProperty(value = "onln")
	private String ownerLasttName;
	/**
	 * The list is stored and returned as the same reference, so edits made through the list from
	 * getPrizeSplitUp alter this config.
	 */
	@JsonProperty(value = "przspltup")
	private List<ClubPrizeSplitupVO> prizeSplitUp;
	/**
	 * A boxed Integer, so it is null when unset, which is distinct from 0.
	 */
	@JsonProperty(value = "winprobval")
	private Integer winningProbabilityValue;	
	public String getClubConfigId() {
		return clubConfigId;
	}
	public void setClubConfigId(String clubConfigId) {
		this.clubConfigId = clubConfigId;
	}
	public String getClubName() {
		return clubName;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public ClubConfigVO(){
		
	}
	/**
	 * Sets only memberSize; every other reference field stays null and every boolean stays false.
	 * For example, new ClubConfigVO(10L) gives memberSize 10 and clubName null.
	 */
	public ClubConfigVO(Long memberSize){
		this.memberSize = memberSize;		
	}
	
	public Long getMemberSize() {
		return memberSize;
	}
	public void setMemberSize(Long memberSize) {
		this.memberSize = memberSize;
	}
	public Long getPrizeMoney() {
		return prizeMoney;
	}
	public void setPrizeMoney(Long prizeMoney) {
		this.prizeMoney = prizeMoney;
	}

	public ClubTypeVO getClubType() {
		return clubType;
	}
	public void setClubType(ClubTypeVO clubType) {
		this.clubType = clubType;
	}
	public boolean isMultiplePool() {
		return multiplePool;
	}
	public void setMultiplePool(boolean multiplePool) {
		this.multiplePool = multiplePool;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// The method is static, so Jackson does not treat it as a property, and no key for it
		// appears in the JSON.
		return serialVersionUID;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	/**
	 * @return the joinCode
	 */
	public String getJoinCode() {
		return joinCode;
	}
	/**
	 * @param joinCode the joinCode to set
	 */
	public void setJoinCode(String joinCode) {
		this.joinCode = joinCode;
	}
	public boolean isGuaranteed() {
		return guaranteed;
	}
	public void setGuaranteed(boolean guaranteed) {
		this.guaranteed = guaranteed;
	}
	public boolean isPaid() {
		return paid;
	}
	public void setPaid(boolean paid) {
		this.paid = paid;
	}
	public String getClubRefId() {
		return clubRefId;
	}
	public void setClubRefId(String clubRefId) {
		this.clubRefId = clubRefId;
	}
	public boolean isMultipleEntryAllowed() {
		return multipleEntryAllowed;
	}
	public void setMultipleEntryAllowed(boolean multipleEntryAllowed) {
		this.multipleEntryAllowed = multipleEntryAllowed;
	}
	public String getOwnerFirstName() {
		return ownerFirstName;
	}
	public void setOwnerFirstName(String ownerFirstName) {
		this.ownerFirstName = ownerFirstName;
	}
	public String getOwnerLasttName() {
		return ownerLasttName;
	}
	public void setOwnerLasttName(String ownerLasttName) {
		this.ownerLasttName = ownerLasttName;
	}
	public List<ClubPrizeSplitupVO> getPrizeSplitUp() {
		return prizeSplitUp;
	}
	public void setPrizeSplitUp(List<ClubPrizeSplitupVO> prizeSplitUp) {
		this.prizeSplitUp = prizeSplitUp;
	}
	public Integer getWinningProbabilityValue() {
		return winningProbabilityValue;
	}
	public void setWinningProbabilityValue(Integer winningProbabilityValue) {
		this.winningProbabilityValue = winningProbabilityValue;
	}

}
