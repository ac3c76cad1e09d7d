package com.tf.common.dlg;

class TagKey {
	String account;
	String password;

	TagKey(String account, String password) {
		this.account = account;
		this.password = password;
	}

	/**
	 * Equality compares only account and password, and hashCode is taken from the same two fields.
	 */
	public boolean equals(Object tagKey) {
		if (tagKey != null && tagKey instanceof TagKey) {
			TagKey key = (TagKey) tagKey;
			return key.account.equals(this.account)
					&& key.password.equals(this.password);
		} else {
			return false;
		}
	}

	public int hashCode() {
		return account.hashCode() * 31 + password.hashCode();
	}
}
