/*
 * Holds a transaction's category id and description as a Serializable value, mapped to short JSON
 * keys by Jackson. The no-argument constructor and the setters let Jackson build it.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A transaction's category (credit or debit), sent as JSON under the keys "ctgryid" and
 * "ctgrydesc".
 */
public class TransactionCategoryVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("ctgryid")
    private Integer categoryId;

    @JsonProperty("ctgrydesc")
    private String categoryDescription;

    public TransactionCategoryVO() {
    }

    /**
     * The id is a boxed Integer, so a missing "ctgryid" key gives null here, and unboxing it to an
     * int would throw.
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }
}
