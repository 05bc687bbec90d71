/*
 * Acts as a general response holder for match data: a raw object list, innings scores, commentary
 * and player performances keyed by Integer, string-keyed and integer-keyed list maps, per-category
 * match counts and series lists, one or many MatchScoreCardVO values, a result map of
 * ResponseMatchDTO lists and a return code string. Every field starts null and is set and read
 * independently through its accessor, with no field depending on another.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.newdomain.CommentaryVO;
import com.zalrevo.kriket.app.newdomain.MatchCategory;
import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;
import com.zalrevo.kriket.app.newdomain.SeriesVO;

import java.util.List;
import java.util.Map;

public class ResponseMatch {
	/**
	 * Wildcard lists carry elements of any type, so readers must cast each element to the type the
	 * filler used; a wrong cast fails only at read time with ClassCastException.
	 */
	private List<?> listOfObject;
	private Map<Integer, InningScoreDTO> inningsMap;
	private Map<Integer, List<CommentaryVO>> commentaryMap;
	private Map<Integer, PlayerPerformanceDTO> playerPerformanceMap;
	private String returnCode;
	private Map<Integer, List<?>> mapResult;
	private Map<String, List<?>> mapStringKeyResult;
	/**
	 * Despite the List in its name, this is a map from MatchCategory to an Integer count.
	 */
	private Map<MatchCategory, Integer> matchCountList;
	
	private MatchScoreCardVO matchScoreCardVO;
	 private List<MatchScoreCardVO> listOfMatchScoreCardVO;
	 private Map<MatchCategory, List<SeriesVO>> seriesCategoryMap;
	

	public List<MatchScoreCardVO> getListOfMatchScoreCardVO() {
		return listOfMatchScoreCardVO;
	}

	public void setListOfMatchScoreCardVO(
			List<MatchScoreCardVO> listOfMatchScoreCardVO) {
		this.listOfMatchScoreCardVO = listOfMatchScoreCardVO;
	}

	public Map<MatchCategory, List<SeriesVO>> getSeriesCategoryMap() {
		return seriesCategoryMap;
	}

	public void setSeriesCategoryMap(Map<MatchCategory, List<SeriesVO>> seriesCategoryMap) {
		this.seriesCategoryMap = seriesCategoryMap;
	}

	public Map<Integer, PlayerPerformanceDTO> getPlayerPerformanceMap() {
		return playerPerformanceMap;
	}

	public Map<MatchCategory, Integer> getMatchCountList() {
		return matchCountList;
	}

	public void setMatchCountList(Map<MatchCategory, Integer> matchCountList) {
		this.matchCountList = matchCountList;
	}

	public MatchScoreCardVO getMatchScoreCardVO() {
		return matchScoreCardVO;
	}

	public void setMatchScoreCardVO(MatchScoreCardVO matchScoreCardVO) {
		this.matchScoreCardVO = matchScoreCardVO;
	}

	public Map<String, List<?>> getMapStringKeyResult() {
		return mapStringKeyResult;
	}

	public void setMapStringKeyResult(Map<String, List<?>> mapStringKeyResult) {
		this.mapStringKeyResult = mapStringKeyResult;
	}

	/**
	 * Stores the caller's map by reference; later changes to it show through
	 * getPlayerPerformanceMap.
	 */
	public void setPlayerPerformanceMap(
			Map<Integer, PlayerPerformanceDTO> playerPerformanceMap) {
		this.playerPerformanceMap = playerPerformanceMap;
		
	}

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Declared after the other accessors but, like every field here, it is null until setResult is
	 * called; keys are strings mapping to lists of ResponseMatchDTO.
	 */
	private Map<String, List<ResponseMatchDTO>> result;

	public Map<String, List<ResponseMatchDTO>> getResult() {
		return result;
	}

	public void setResult(Map<String, List<ResponseMatchDTO>> result) {
		this.result = result;
	}

	public Map<Integer, InningScoreDTO> getInningsMap() {
		return inningsMap;
	}

	public List<?> getListOfObject() {
		return listOfObject;
	}

	public void setListOfObject(List<?> listOfObject) {
		this.listOfObject = listOfObject;
	}

	public void setInningsMap(Map<Integer, InningScoreDTO> inningsMap) {
		this.inningsMap = inningsMap;
	}

	public Map<Integer, List<?>> getMapResult() {
		return mapResult;
	}

	public void setMapResult(Map<Integer, List<?>> mapResult) {
		this.mapResult = mapResult;
	}

	public Map<Integer, List<CommentaryVO>> getCommentaryMap() {
		return commentaryMap;
	}

	public void setCommentaryMap(Map<Integer, List<CommentaryVO>> commentaryMap) {
		this.commentaryMap = commentaryMap;
	}

}
