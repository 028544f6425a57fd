package com.zenmevan.entity;

/**
 * Marks a class that is the attributes part of a server answer.
 */
public interface IResponse {
}
