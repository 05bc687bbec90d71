/*
 * Describes a transaction type: a numeric id, a description, the wallet it applies to and an
 * optional category. The three constructors fill progressively more fields, and any field a
 * constructor skips stays null until its setter is called. toString includes the nested category,
 * which prints with that class's own toString.
 */
package com.zalrevo.kriket.app.newdomain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TransactionTypeVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("trtypid")
    private Integer typeId;

    @JsonProperty("trtypdesc")
    private String typeDescription;

    @JsonProperty("wltid")
    private Integer walletId;

    @JsonProperty("trctgry")
    private TransactionCategoryVO transCategory;

    /**
     * Used by Jackson when reading JSON; leaves every field null for the setters to fill.
     */
    public TransactionTypeVO() {
    }

    /**
     * Builds a type known only by id, e.g. new TransactionTypeVO(3) gives typeId 3 with
     * description, wallet and category null.
     */
    public TransactionTypeVO(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Sets id, description and wallet but not the category, which needs setTransCategory
     * afterwards.
     */
    public TransactionTypeVO(int typeId, String typeDescription, Integer walletId) {
        this.typeId = typeId;
        this.typeDescription = typeDescription;
        this.walletId = walletId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public Integer getWalletId() {
        return walletId;
    }

    public void setWalletId(Integer walletId) {
        this.walletId = walletId;
    }

    public TransactionCategoryVO getTransCategory() {
        return transCategory;
    }

    public void setTransCategory(TransactionCategoryVO transCategory) {
        this.transCategory = transCategory;
    }

    /**
     * Prints fields in a different order from their declaration (category before walletId); string
     * description is quoted, others are not.
     */
    @Override
    public String toString() {
        return "TransactionTypeVO{" +
                "typeId=" + typeId +
                ", typeDescription='" + typeDescription + '\'' +
                ", transCategory=" + transCategory +
                ", walletId=" + walletId +
                '}';
    }
}
