package com.zalrevo.kriket.app.newdomain;

import java.io.Serializable;

/**
 * The reason a reward was granted (RewardGainHistoryVO "rrsn"); no members are used yet.
 */
public class RewardReasonVO implements Serializable {
	private static final long serialVersionUID = 1L;

}
