/*
 * Serializable node of a section tree: each Section holds display settings, a data URL and a list
 * of child Sections. Both constructors and all setters store values without checks. The
 * subSections list is kept by reference and can be null.
 */
package com.zalrevo.kriket.domain;

import java.io.Serializable;
import java.util.List;

public class Section implements Serializable {

	private String sectionId;
	private String title;
	private String vSupported;
	private String scrollType;
	private boolean sync;
	private boolean social;
	private boolean closeable;
	private String dataUrl;
	
	/**
	 * Children of the same type, which makes the structure recursive; nothing here guards against
	 * a section listing itself or an ancestor.
	 */
	private List<Section> subSections;
	
	/**
	 * Stores every argument as given, including the caller's list reference, so later changes to
	 * that list show up here.
	 */
	public Section(String sectionId, String title, String vSupported,
			String scrollType, boolean sync, boolean social, boolean closeable,
			String dataUrl, List<Section> subSections) {
		this.sectionId = sectionId;
		this.title = title;
		this.vSupported = vSupported;
		this.scrollType = scrollType;
		this.sync = sync;
		this.social = social;
		this.closeable = closeable;
		this.dataUrl = dataUrl;
		this.subSections = subSections;
		
	}
	
	public List<Section> getSubSections() {
		return subSections;
	}

	public void setSubSections(List<Section> subSections) {
		this.subSections = subSections;
	}
	
	public String getSectionId() {
		return sectionId;
	}
	
	public String getvSupported() {
		return vSupported;
	}
	public void setvSupported(String vSupported) {
		this.vSupported = vSupported;
	}
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getScrollType() {
		return scrollType;
	}
	public void setScrollType(String scrollType) {
		this.scrollType = scrollType;
	}
	public boolean getSync() {
		return sync;
	}
	public void setSync(boolean sync) {
		this.sync = sync;
	}
	public boolean getSocial() {
		return social;
	}
	public void setSocial(boolean social) {
		this.social = social;
	}
	public String getDataUrl() {
		return dataUrl;
	}
	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public boolean isCloseable() {
		return closeable;
	}

	public void setCloseable(boolean closeable) {
		this.closeable = closeable;
	}

	@Override
	public String toString() {
		// Leaves out subSections, so printing never walks the tree; vSupported is labeled
		// "versionSupported" in the output.
		return "Section [sectionId=" + sectionId + ", title=" + title
				+ ", versionSupported=" + vSupported + ", scrollType="
				+ scrollType + ", sync=" + sync + ", social=" + social
				+ ", closeable=" + closeable + ", dataUrl=" + dataUrl + "]";
	}

	/**
	 * Leaves all strings and subSections null and all flags false.
	 */
	public Section() {
	}

}
