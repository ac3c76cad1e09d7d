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
	 * Equality compares only tagName and tagUrl, and no hashCode override is shown for this class.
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
}
