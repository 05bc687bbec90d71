/*
 * Declares the series operations a client exposes: past matches as parsed Match objects, the other
 * lookups as raw strings, with failures reported as ServiceException.
 */
package com.zalrevo.kriket.yahoo.service;

import com.zalrevo.kriket.domain.yahoo.match.Match;
import com.zalrevo.kriket.exceptions.ServiceException;

import java.util.List;

public interface ISeriesClient {

    public List<Match> getPastMatches(int numberOfMatches) throws ServiceException;

    public String getPastMatcheById(Long matchId) throws ServiceException;

    public String getUpcomingMatches() throws ServiceException;

    public String getLiveMatches() throws ServiceException;

    public String getScoreCardByMatchId() throws ServiceException;

}
