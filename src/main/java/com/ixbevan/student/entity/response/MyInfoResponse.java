/*
 * IResponse wrapper around a single MyInfo object, returned exactly as set.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

public class MyInfoResponse implements IResponse{
	private MyInfo myInfo;

	public MyInfo getMyInfo() {
		return myInfo;
	}
	public void setMyInfo(MyInfo myInfo) {
		this.myInfo = myInfo;
	}
	
}
