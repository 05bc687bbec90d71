package com.zalrevo.kriket.app.domainobject;

import java.io.Serializable;

/**
 * A bowler's current-innings view, the bowler counterpart of BatsmanInningsForm; no fields are
 * read yet.
 */
public class BowlerInningsForm implements Serializable {
}
