/*
 * Keeps named form values in a LinkedHashMap, so parts are sent in insertion order and a repeated
 * name replaces its earlier value at its first position. The File overload reads the whole file
 * into memory as bytes.
 */
package lib.http.upload.params;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields in insertion order: String values become text parts, byte[] values file parts.
 */
public class MultipartParams {

	private final Map<String, Object> parts = new LinkedHashMap<String, Object>();

	public void put(String name, String value) {
		parts.put(name, value);
	}

	public void put(String name, byte[] data) {
		parts.put(name, data);
	}

	public void put(String name, File file) throws IOException {
		put(name, Files.readAllBytes(file.toPath()));
	}

	public Map<String, Object> getParts() {
		return parts;
	}
}
