/*
 * Holds the API settings that ConfigFactory parses from the config/apiservice.json asset: client
 * credentials, a root value, a login-required flag, endpoint entries and extra login views. The
 * Gson from ConfigFactory fills only @Expose fields. JSON keys are the snake_case forms of the
 * field names, such as login_required.
 */
package com.evlalin.generic.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ApiConfig {

	@Expose
	private String clientId;
	@Expose
	private String clientSecret;
	@Expose
	private boolean loginRequired;
	@Expose
	private String root;
	@Expose
	private List<EndPoint> endPoints = new ArrayList<>();
	@Expose
	private List<LoginExtraView> loginExtraViews = new ArrayList<>();

	public String getClientId() {
		return clientId;
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public boolean isLoginRequired() {
		return loginRequired;
	}

	public String getRoot() {
		return root;
	}

	/**
	 * One entry per configured resource. Each boolean flag is false when its key is absent from
	 * the JSON.
	 */
	public static class EndPoint {

		@Expose
		private String resourcePath;
		@Expose
		private String model;
		@Expose
		private String resource;
		@Expose
		private boolean retrieveAfterLogin;
		@Expose
		private boolean retrieveOnAppToForeground;
		@Expose
		private boolean retrieveOnOpenView;
		@Expose
		private boolean canCreate;
		@Expose
		private boolean canUpdate;
		@Expose
		private boolean canDelete;

		public String getResourcePath() {
			return resourcePath;
		}

		public String getModel() {
			return model;
		}

		public String getResource() {
			return resource;
		}

		public boolean isRetrieveAfterLogin() {
			return retrieveAfterLogin;
		}

		public boolean isRetrieveOnAppToForeground() {
			return retrieveOnAppToForeground;
		}

		public boolean isRetrieveOnOpenView() {
			return retrieveOnOpenView;
		}

		public boolean isCanCreate() {
			return canCreate;
		}

		public boolean isCanUpdate() {
			return canUpdate;
		}

		public boolean isCanDelete() {
			return canDelete;
		}
	}

	public static class LoginExtraView {

		@Expose
		private String viewIdentifier;

		public String getViewIdentifier() {
			return viewIdentifier;
		}
	}

	public List<EndPoint> getEndPoints() {
		return endPoints;
	}

	public List<LoginExtraView> getLoginExtraViews() {
		return loginExtraViews;
	}
}
