/*
 * Groups three lists of LeaderBoardVO rows, the overall leader board, friends' performance and the
 * user's own performance, into one Serializable response object with plain accessors.
 */
package com.zalrevo.kriket.app.domainobject;

import com.zalrevo.kriket.app.newdomain.LeaderBoardVO;

import java.io.Serializable;
import java.util.List;

public class LeaderBoardDTO implements Serializable {
	
	/**
	 * Each list is stored and returned by reference with no copy; an unset list stays null rather
	 * than empty.
	 */
	private List<LeaderBoardVO> leaderBoard;
	private List<LeaderBoardVO> friendsPerformance;
	private List<LeaderBoardVO> userPerformance;
	
	
	
	public List<LeaderBoardVO> getLeaderBoard() {
		return leaderBoard;
	}
	public void setLeaderBoard(List<LeaderBoardVO> leaderBoard) {
		this.leaderBoard = leaderBoard;
	}
	public List<LeaderBoardVO> getFriendsPerformance() {
		return friendsPerformance;
	}
	public void setFriendsPerformance(List<LeaderBoardVO> friendsPerformance) {
		this.friendsPerformance = friendsPerformance;
	}
	public List<LeaderBoardVO> getUserPerformance() {
		return userPerformance;
	}
	public void setUserPerformance(List<LeaderBoardVO> userPerformance) {
		this.userPerformance = userPerformance;
	}
	
	

}
