/*
 * Combines a PreviewResource list and one MicroCourseSection in a single IResponse.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Because it is Serializable, Java serialization of an instance works only if the held list and
 * section are serializable too; otherwise it throws NotSerializableException.
 */
public class ResourcesAndMicroCourseResponse implements IResponse , Serializable{
	private List<PreviewResource> resources;
	private MicroCourseSection microCourseSection;


	public List<PreviewResource> getResources() {
		return resources;
	}
	public void setResources(List<PreviewResource> resources) {
		this.resources = resources;
	}

	public MicroCourseSection getMicroCourseSection() {
		return microCourseSection;
	}

	public void setMicroCourseSection(MicroCourseSection microCourseSection) {
		this.microCourseSection = microCourseSection;
	}

}
