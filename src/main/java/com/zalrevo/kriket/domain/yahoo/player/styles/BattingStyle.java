package com.zalrevo.kriket.domain.yahoo.player.styles;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * A squad player's batting style (Squad "hand"); no members are used yet.
 */
@JsonRootName("hand")
public class BattingStyle implements Serializable {
}
