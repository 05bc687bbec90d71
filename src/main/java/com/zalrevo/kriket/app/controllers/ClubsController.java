/*
 * Thin controller over ClubService for club, team and match requests. Each public method makes one
 * service call and returns the ResponseDTO that call produced. On a failure it instead returns a
 * fresh ResponseDTO whose response code names the failure: "SESSION EXPIRED", "ECONNREFUSED" or
 * "ENETUNREACH". Every method logs the outgoing response through CommonUtils.logStatus before
 * returning. The only shared state is the ClubService held in a field, so all calls on one
 * controller go through the same service object.
 */
package com.zalrevo.kriket.app.controllers;

import com.zalrevo.kriket.app.Exceptions.KriketException;
import com.zalrevo.kriket.app.Exceptions.NetworkDownException;
import com.zalrevo.kriket.app.Exceptions.ServerDownException;
import com.zalrevo.kriket.app.ResponseDTO;
import com.zalrevo.kriket.app.newdomain.ClubVO;
import com.zalrevo.kriket.app.services.ClubService;
import com.zalrevo.kriket.app.utils.CommonUtils;

public class ClubsController {

	/**
	 * Package-private and created with the controller; every method below delegates to this one
	 * instance instead of building its own, unlike LoginController.
	 */
	ClubService service = new ClubService();

	/**
	 * The DTO built here is returned only when the service throws, because a successful call
	 * replaces it with the service's own object. The error codes below therefore always land on an
	 * otherwise empty ResponseDTO. If the service returns null, the log shows "Cont  :: null" and
	 * null is returned.
	 */
	public ResponseDTO getTeamsByMatchId(Long matchId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getTeamsByMatchId(matchId);

		} catch (KriketException e) {
			// Only this branch prints the stack trace; the server and network branches set the
			// code without logging the exception.
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		// Runs after both success and failure, so the log line shows either the service result or
		// the blank DTO carrying only its error code.
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Same wrap-and-map pattern as getTeamsByMatchId; matchId and clubVO are passed through
	 * without checks, so nulls reach the service.
	 */
	public ResponseDTO createClub(Long matchId, ClubVO clubVO) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.createClub(matchId, clubVO);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Forwards all five identifiers in the order the service takes them; none are validated here.
	 */
	public ResponseDTO joinClub(Long matchId, String clubRefId,
			String poolRefId, String userRefId, Integer teamId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.joinClub(matchId, clubRefId, poolRefId,
					userRefId, teamId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;

	}

	/**
	 * Both team ids and the club code go to the service in the same order they arrive; the error
	 * mapping matches every other method in this class.
	 */
	public ResponseDTO changeClubTeam(Long matchId, Integer sourceTeamId,
			Integer targerTeamId, String clubCode) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.changeClubTeam(matchId, sourceTeamId,
					targerTeamId, clubCode);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * The team id and club code are forwarded unchanged; a failure yields a blank DTO with only
	 * the response code set.
	 */
	public ResponseDTO getClubTeamRank(Long matchId, Integer teamId,
			String clubCode) {

		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getClubTeamRank(matchId, teamId, clubCode);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Keyed by match id alone; the service result is returned as is, including whatever list or
	 * status it carries.
	 */
	public ResponseDTO getPublicClubs(Long matchId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getPublicClubs(matchId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Deletion is done entirely by the service; this method only maps its exceptions to the three
	 * code strings.
	 */
	public ResponseDTO deleteTeamById(Long matchId, Integer teamId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.deleteTeamById(matchId, teamId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * The club and pool references are passed straight through, so an empty string reaches the
	 * service as is.
	 */
	public ResponseDTO getClubMembers(Long matchId, String clubRefId,
			String poolRefId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getClubMembers(matchId, clubRefId, poolRefId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Same delegation with the user reference and team id; no local state changes on either path.
	 */
	public ResponseDTO getPytTeam(Long matchId, String userRefId, Integer teamId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getPytTeam(matchId, userRefId, teamId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * The clubDetail string goes to the service untouched; any parsing of it happens there.
	 */
	public ResponseDTO getMemberTeam(Long matchId, String clubDetail) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getMemberTeam(matchId, clubDetail);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Both team ids are passed unchanged; whether newTeamId may be null is left to the service to
	 * decide.
	 */
	public ResponseDTO cloneTeam(Long matchId, Integer sourceTeamId,
			Integer newTeamId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.cloneTeam(matchId, sourceTeamId, newTeamId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * The only method not keyed by a match id; the file name is forwarded as given.
	 */
	public ResponseDTO getStaticInfo(String fileName) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getStaticInfo(fileName);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

	/**
	 * Last delegating method; like the rest, it logs and returns either the service result or the
	 * blank DTO with an error code.
	 */
	public ResponseDTO getMatchDynamicHeader(Long matchId) {
		ResponseDTO response = new ResponseDTO();
		try {
			response = service.getMatchDynamicHeader(matchId);

		} catch (KriketException e) {
			e.printStackTrace();
			response.setResponseCode(("SESSION EXPIRED"));
		} catch (ServerDownException e) {
			response.setResponseCode(("ECONNREFUSED"));
		} catch (NetworkDownException e) {
			response.setResponseCode(("ENETUNREACH"));
		}
		CommonUtils.logStatus("Cont  :: " + response);
		return response;
	}

}
