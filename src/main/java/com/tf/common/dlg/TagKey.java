package com.tf.common.dlg;

class TagKey {
	String tagName;
	String tagUrl;
	private final HyperlinkDialog outerDialog;

	TagKey(HyperlinkDialog dialog, String tagName, String tagUrl) {
		this.outerDialog = dialog;
		this.tagName = tagName;
		this.tagUrl = tagUrl;
	}

	/**
	 * Equality compares only tagName and tagUrl, and hashCode is taken from the same two fields.
	 */
	public boolean equals(Object tagKey) {
		if (tagKey != null && tagKey instanceof TagKey) {
			TagKey key = (TagKey) tagKey;
			return key.tagName.equals(this.tagName)
					&& key.tagUrl.equals(this.tagUrl);
		} else {
			return false;
		}
	}

	public int hashCode() {
		return tagName.hashCode() * 31 + tagUrl.hashCode();
	}
}
