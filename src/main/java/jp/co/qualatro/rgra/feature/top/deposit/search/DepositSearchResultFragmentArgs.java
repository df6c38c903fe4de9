/*
 * Reads the search result screen's navigation arguments from a Bundle and exposes the one required
 * request. fromBundle is the only way to build an instance, since the constructor is private. It
 * rejects a missing or null request, so getRequest() on any built instance returns a non-null
 * value.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DepositSearchResultFragmentArgs implements NavArgs {
	private final HashMap arguments;
	
	private DepositSearchResultFragmentArgs() {
		this.arguments = new HashMap();
	}
	
	@SuppressWarnings("unchecked")
	public static DepositSearchResultFragmentArgs fromBundle(Bundle bundle) {
		DepositSearchResultFragmentArgs __result = new DepositSearchResultFragmentArgs();
		// Sets the class loader before reading, so bundle.get can rebuild the request's own class
		// from parcelled data.
		bundle.setClassLoader(DepositSearchResultFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("request")) {
			SearchDepositStatementRequest request;
			// The type check only decides whether the class can be read at all. Parcelable and
			// Serializable values are both fetched with the same bundle.get call.
			if (Parcelable.class.isAssignableFrom(SearchDepositStatementRequest.class) ||
			    Serializable.class.isAssignableFrom(SearchDepositStatementRequest.class)) {
				request = (SearchDepositStatementRequest) bundle.get("request");
			}
			else {
				throw new UnsupportedOperationException(SearchDepositStatementRequest.class.getName() +
				    " must implement Parcelable or Serializable or must be an Enum.");
			}
			// A key that is present but holds null is refused, like a missing key, but with a
			// different message.
			if (request == null) {
				throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("request", request);
		}
		else {
			throw new IllegalArgumentException("Required argument \"request\" is missing and does " +
			"not have an android:defaultValue");
		}
		return __result;
	}
	
	@SuppressWarnings("unchecked")
	public SearchDepositStatementRequest getRequest() {
		return (SearchDepositStatementRequest) arguments.get("request");
	}
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || DepositSearchResultFragmentArgs.class != object.getClass()) {
			return false;
		}
		DepositSearchResultFragmentArgs that = (DepositSearchResultFragmentArgs) object;
		if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
			return false;
		}
		if (getRequest() != null ? !getRequest().equals(that.getRequest()) :
				that.getRequest() != null)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		int result = 1;
		// Only the request is hashed, so the result is 31 + request hash; no action id is mixed
		// in.
		result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "DepositSearchResultFragmentArgs{" + "request=" + getRequest() + "}";
	}
}
