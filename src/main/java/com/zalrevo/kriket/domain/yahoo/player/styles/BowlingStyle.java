package com.zalrevo.kriket.domain.yahoo.player.styles;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * A squad player's bowling style (Squad "bwlstyle"); no members are used yet.
 */
@JsonRootName("bwlstyle")
public class BowlingStyle implements Serializable {
}
