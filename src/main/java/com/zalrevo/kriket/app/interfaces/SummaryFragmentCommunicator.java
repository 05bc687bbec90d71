/*
 * Single-method callback contract for handing a MatchScoreCardVO to an implementer.
 */
package com.zalrevo.kriket.app.interfaces;

import com.zalrevo.kriket.app.newdomain.MatchScoreCardVO;

public interface SummaryFragmentCommunicator {

void scoreCardVO(MatchScoreCardVO scoreCardVO);
}
