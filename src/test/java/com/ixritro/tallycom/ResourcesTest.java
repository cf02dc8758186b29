/*
 * Checks every public field of every nested class of R against the packaged resources. Each id
 * must resolve back to package:type/name, and the expected name is also the failure message, so a
 * stale or shifted id points at its field.
 */
package com.ixritro.tallycom;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void packagedResourcesGiveEachRNameItsNumber() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		// getClasses returns only public member classes, and getFields returns only public fields.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				String name = "com.ixritro.tallycom:" + type.getSimpleName() + "/" + field.getName();
				assertEquals(name, resources.getResourceName(field.getInt(null)));
			}
		}
	}
}
