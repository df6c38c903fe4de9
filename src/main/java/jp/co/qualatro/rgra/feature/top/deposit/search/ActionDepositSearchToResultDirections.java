/*
 * Navigation action from the deposit search screen to its result screen, carrying one required
 * SearchDepositStatementRequest under the key "request". The constructor rejects null and stores
 * the request in a map. getArguments turns the map into a Bundle, and getActionId returns a fixed
 * id. equals, hashCode and toString all read the request through getRequest().
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionDepositSearchToResultDirections implements NavDirections {
	private final HashMap arguments;
	
	ActionDepositSearchToResultDirections(
			  SearchDepositStatementRequest request,
			  DirectionsMarker directionsMarker)
	{
		this.arguments = new HashMap<>();
		// A null request throws before anything is stored, so every constructed instance holds a
		// request.
		if (request == null) {
			throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
		}
		this.arguments.put("request", request);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public Bundle getArguments() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("request")) {
			SearchDepositStatementRequest request = (SearchDepositStatementRequest) arguments
					.get("request");
			// The branch depends on the declared class, not the instance, and Parcelable is tried
			// before Serializable. A null request also takes the first branch, where casting null
			// succeeds and null is stored.
			if (Parcelable.class.isAssignableFrom(SearchDepositStatementRequest.class) || request ==
			    null) {
				__result.putParcelable("request", (Parcelable) Parcelable.class.cast(request));
			}
			else if (Serializable.class.isAssignableFrom(SearchDepositStatementRequest.class)) {
				__result.putSerializable("request", (Serializable) Serializable.class.cast(request));
			}
			else {
				throw new UnsupportedOperationException(SearchDepositStatementRequest.class.getName() +
				    " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}
	
	@Override
	public int getActionId() {
		return 2131296336;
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
		// Exact class comparison, so an instance of a subclass is never equal to this one.
		if (object == null || ActionDepositSearchToResultDirections.class != object.getClass()) {
			return false;
		}
		ActionDepositSearchToResultDirections that = (ActionDepositSearchToResultDirections) object;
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
		// Starts from 1, then mixes in the request hash and the action id with factor 31. With a
		// null request: 31*1+0 = 31, then 31*31+id = 961+id.
		result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
		result = 31 * result + getActionId();
		return result;
	}
	
	@Override
	public String toString() {
		return "ActionDepositSearchFragmentToDepositSearchResultFragment(actionId=" + getActionId() +
				")" + "{" + "request=" + getRequest() + "}";
	}
}
