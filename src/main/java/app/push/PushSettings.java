/*
 * Stores the push alias in the private "push_setting" preferences through a single instance
 * created the first time getInstance is called.
 */
package app.push;

import android.content.Context;

import store.SettingsStore;
import app.context.AppContext;

public
class PushSettings extends SettingsStore {
	public
	static PushSettings getInstance() {
		return Holder.getInstance();
	}
	/**
	 * The nested holder class delays creating the instance until getInstance is first called and
	 * relies on class initialization to create it exactly once.
	 */
	private static
	class Holder {
		private static final PushSettings INSTANCE = new PushSettings();
		static PushSettings getInstance() {return INSTANCE;}
	}
	public
	String getPushAlias() {
		// Returns an empty string until an alias has been saved.
		return getString("key_push_alias", "");
	}
	public
	PushSettings setPushAlias(String pushAlias) {
		putString("key_push_alias", pushAlias).apply();
		// Returns this so that calls can be chained.
		return this;
	}
	private
	PushSettings() {
		super(AppContext.getContext(), "push_setting", Context.MODE_PRIVATE);
	}
}
