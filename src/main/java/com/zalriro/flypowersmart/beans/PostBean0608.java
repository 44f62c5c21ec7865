/*
 * Maps a reply with a ret string and one PostData that holds an ID.
 */
package com.zalriro.flypowersmart.beans;

import com.google.gson.annotations.Expose;

public class PostBean0608 {
	@Expose
	private String ret;
	private PostData errDesc;
	
	public PostData getErrDesc() {
		return errDesc;
	}
	public String getRet() {
		return ret;
	}
	public void setErrDesc(PostData errDesc) {
		this.errDesc = errDesc;
	}
	public void setRet(String ret) {
		this.ret = ret;
	}

	public class PostData {
		@Expose
		private String ID;

		public String getID() {
			return ID;
		}

		public void setID(String id) {
			ID = id;
		}

	}
}
