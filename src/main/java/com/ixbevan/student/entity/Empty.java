package com.ixbevan.student.entity;

import com.zenmevan.entity.IResponse;

/**
 * 空类,表示不需要关注返回值
 * 
 */
public class Empty implements IResponse {

}
