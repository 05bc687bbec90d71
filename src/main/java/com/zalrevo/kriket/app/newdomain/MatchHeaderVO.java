/*
 * Pairs a match's static header with its dynamic header for JSON under keys sinf and dinf. Because
 * of NON_NULL, whichever part is null is left out, so one object can carry static only, dynamic
 * only, both or neither.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MatchHeaderVO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	@JsonProperty("sinf")
	private MatchHeaderStaticVO staticInfo;
	@JsonProperty("dinf")
	private MatchHeaderDynamicVO dynamicInfo;
	
	public MatchHeaderStaticVO getStaticInfo() {
		return staticInfo;
	}
	public void setStaticInfo(MatchHeaderStaticVO staticInfo) {
		this.staticInfo = staticInfo;
	}
	public MatchHeaderDynamicVO getDynamicInfo() {
		return dynamicInfo;
	}
	public void setDynamicInfo(MatchHeaderDynamicVO dynamicInfo) {
		this.dynamicInfo = dynamicInfo;
	}
	
	
}
