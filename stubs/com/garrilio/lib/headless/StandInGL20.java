package com.garrilio.lib.headless;

import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's OpenGL ES 2.0, which libGDX's headless backend does not provide. It
 * draws nothing but keeps GL's objects and answers its queries the way a driver would, so that
 * SpriteBatch, ShapeRenderer, ShaderProgram, Mesh and Texture work: object ids are generated,
 * shaders compile and link, a linked program lists the attributes and uniforms its sources
 * declare with their locations, enabled capabilities are remembered, and there are no errors.
 * It may be called from any thread.
 */
public final class StandInGL20 implements GL20 {
	private static final Pattern DECLARATION = Pattern
			.compile("\\b(attribute|uniform)\\s+(?:(?:lowp|mediump|highp)\\s+)?(\\w+)\\s+(\\w+)");

	private int nextId = 1;
	private final Set<Integer> textures = ConcurrentHashMap.newKeySet();
	private final Set<Integer> buffers = ConcurrentHashMap.newKeySet();
	private final Set<Integer> framebuffers = ConcurrentHashMap.newKeySet();
	private final Set<Integer> renderbuffers = ConcurrentHashMap.newKeySet();
	private final Map<Integer, String> shaderSources = new ConcurrentHashMap<Integer, String>();
	private final Map<Integer, List<Integer>> attachedShaders = new ConcurrentHashMap<Integer, List<Integer>>();
	private final Map<Integer, Program> programs = new ConcurrentHashMap<Integer, Program>();
	private final Set<Integer> enabled = ConcurrentHashMap.newKeySet();

	/** The attributes and uniforms of a linked program, in declaration order; a location is an index. */
	private static final class Program {
		final List<String> attributes = new ArrayList<String>();
		final List<Integer> attributeTypes = new ArrayList<Integer>();
		final List<String> uniforms = new ArrayList<String>();
		final List<Integer> uniformTypes = new ArrayList<Integer>();
	}

	private synchronized int newId() {
		return nextId++;
	}

	private static int typeOf(String glslType) {
		switch (glslType) {
		case "float":
			return GL_FLOAT;
		case "vec2":
			return GL_FLOAT_VEC2;
		case "vec3":
			return GL_FLOAT_VEC3;
		case "vec4":
			return GL_FLOAT_VEC4;
		case "int":
			return GL_INT;
		case "bool":
			return GL_BOOL;
		case "mat2":
			return GL_FLOAT_MAT2;
		case "mat3":
			return GL_FLOAT_MAT3;
		case "mat4":
			return GL_FLOAT_MAT4;
		case "sampler2D":
			return GL_SAMPLER_2D;
		case "samplerCube":
			return GL_SAMPLER_CUBE;
		default:
			return 0;
		}
	}

	// Objects

	@Override
	public int glGenTexture() {
		int id = newId();
		textures.add(id);
		return id;
	}

	@Override
	public void glGenTextures(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			ids.put(ids.position() + i, glGenTexture());
		}
	}

	@Override
	public void glDeleteTexture(int texture) {
		textures.remove(texture);
	}

	@Override
	public void glDeleteTextures(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			glDeleteTexture(ids.get(ids.position() + i));
		}
	}

	@Override
	public boolean glIsTexture(int texture) {
		return textures.contains(texture);
	}

	@Override
	public int glGenBuffer() {
		int id = newId();
		buffers.add(id);
		return id;
	}

	@Override
	public void glGenBuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			ids.put(ids.position() + i, glGenBuffer());
		}
	}

	@Override
	public void glDeleteBuffer(int buffer) {
		buffers.remove(buffer);
	}

	@Override
	public void glDeleteBuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			glDeleteBuffer(ids.get(ids.position() + i));
		}
	}

	@Override
	public boolean glIsBuffer(int buffer) {
		return buffers.contains(buffer);
	}

	@Override
	public int glGenFramebuffer() {
		int id = newId();
		framebuffers.add(id);
		return id;
	}

	@Override
	public void glGenFramebuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			ids.put(ids.position() + i, glGenFramebuffer());
		}
	}

	@Override
	public void glDeleteFramebuffer(int framebuffer) {
		framebuffers.remove(framebuffer);
	}

	@Override
	public void glDeleteFramebuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			glDeleteFramebuffer(ids.get(ids.position() + i));
		}
	}

	@Override
	public boolean glIsFramebuffer(int framebuffer) {
		return framebuffers.contains(framebuffer);
	}

	@Override
	public int glCheckFramebufferStatus(int target) {
		return GL_FRAMEBUFFER_COMPLETE;
	}

	@Override
	public int glGenRenderbuffer() {
		int id = newId();
		renderbuffers.add(id);
		return id;
	}

	@Override
	public void glGenRenderbuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			ids.put(ids.position() + i, glGenRenderbuffer());
		}
	}

	@Override
	public void glDeleteRenderbuffer(int renderbuffer) {
		renderbuffers.remove(renderbuffer);
	}

	@Override
	public void glDeleteRenderbuffers(int n, IntBuffer ids) {
		for (int i = 0; i < n; i++) {
			glDeleteRenderbuffer(ids.get(ids.position() + i));
		}
	}

	@Override
	public boolean glIsRenderbuffer(int renderbuffer) {
		return renderbuffers.contains(renderbuffer);
	}

	// Shaders and programs

	@Override
	public int glCreateShader(int type) {
		int id = newId();
		shaderSources.put(id, "");
		return id;
	}

	@Override
	public void glShaderSource(int shader, String string) {
		shaderSources.put(shader, string);
	}

	@Override
	public void glCompileShader(int shader) {
	}

	@Override
	public void glDeleteShader(int shader) {
		shaderSources.remove(shader);
	}

	@Override
	public boolean glIsShader(int shader) {
		return shaderSources.containsKey(shader);
	}

	@Override
	public void glGetShaderiv(int shader, int pname, IntBuffer params) {
		switch (pname) {
		case GL_COMPILE_STATUS:
			params.put(params.position(), shaderSources.containsKey(shader) ? GL_TRUE : GL_FALSE);
			break;
		case GL_SHADER_SOURCE_LENGTH:
			String source = shaderSources.get(shader);
			params.put(params.position(), source == null ? 0 : source.length() + 1);
			break;
		default:
			params.put(params.position(), 0);
		}
	}

	@Override
	public String glGetShaderInfoLog(int shader) {
		return "";
	}

	@Override
	public int glCreateProgram() {
		int id = newId();
		attachedShaders.put(id, new ArrayList<Integer>());
		return id;
	}

	@Override
	public synchronized void glAttachShader(int program, int shader) {
		List<Integer> shaders = attachedShaders.get(program);
		if (shaders != null) {
			shaders.add(shader);
		}
	}

	@Override
	public synchronized void glDetachShader(int program, int shader) {
		List<Integer> shaders = attachedShaders.get(program);
		if (shaders != null) {
			shaders.remove(Integer.valueOf(shader));
		}
	}

	/** Linking collects the attributes and uniforms the attached shaders declare. */
	@Override
	public synchronized void glLinkProgram(int program) {
		List<Integer> shaders = attachedShaders.get(program);
		if (shaders == null) {
			return;
		}
		Program linked = new Program();
		for (int shader : shaders) {
			String source = shaderSources.get(shader);
			if (source == null) {
				continue;
			}
			Matcher matcher = DECLARATION.matcher(source);
			while (matcher.find()) {
				boolean attribute = matcher.group(1).equals("attribute");
				List<String> names = attribute ? linked.attributes : linked.uniforms;
				if (!names.contains(matcher.group(3))) {
					names.add(matcher.group(3));
					(attribute ? linked.attributeTypes : linked.uniformTypes).add(typeOf(matcher.group(2)));
				}
			}
		}
		programs.put(program, linked);
	}

	@Override
	public void glDeleteProgram(int program) {
		attachedShaders.remove(program);
		programs.remove(program);
	}

	@Override
	public boolean glIsProgram(int program) {
		return attachedShaders.containsKey(program);
	}

	@Override
	public void glGetProgramiv(int program, int pname, IntBuffer params) {
		Program linked = programs.get(program);
		int value;
		switch (pname) {
		case GL_LINK_STATUS:
		case GL_VALIDATE_STATUS:
			value = linked != null ? GL_TRUE : GL_FALSE;
			break;
		case GL_ACTIVE_ATTRIBUTES:
			value = linked == null ? 0 : linked.attributes.size();
			break;
		case GL_ACTIVE_UNIFORMS:
			value = linked == null ? 0 : linked.uniforms.size();
			break;
		case GL_ATTACHED_SHADERS:
			List<Integer> shaders = attachedShaders.get(program);
			value = shaders == null ? 0 : shaders.size();
			break;
		default:
			value = 0;
		}
		params.put(params.position(), value);
	}

	@Override
	public String glGetProgramInfoLog(int program) {
		return "";
	}

	@Override
	public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
		Program linked = programs.get(program);
		if (linked == null || index >= linked.attributes.size()) {
			return "";
		}
		size.put(size.position(), 1);
		type.put(type.position(), linked.attributeTypes.get(index));
		return linked.attributes.get(index);
	}

	@Override
	public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
		Program linked = programs.get(program);
		if (linked == null || index >= linked.uniforms.size()) {
			return "";
		}
		size.put(size.position(), 1);
		type.put(type.position(), linked.uniformTypes.get(index));
		return linked.uniforms.get(index);
	}

	@Override
	public int glGetAttribLocation(int program, String name) {
		Program linked = programs.get(program);
		return linked == null ? -1 : linked.attributes.indexOf(name);
	}

	@Override
	public int glGetUniformLocation(int program, String name) {
		Program linked = programs.get(program);
		return linked == null ? -1 : linked.uniforms.indexOf(name);
	}

	@Override
	public void glGetAttachedShaders(int program, int maxcount, Buffer count, IntBuffer shaders) {
		List<Integer> attached = attachedShaders.get(program);
		int n = attached == null ? 0 : Math.min(maxcount, attached.size());
		for (int i = 0; i < n; i++) {
			shaders.put(shaders.position() + i, attached.get(i));
		}
		if (count instanceof IntBuffer) {
			((IntBuffer) count).put(((IntBuffer) count).position(), n);
		}
	}

	// State and queries

	@Override
	public void glEnable(int cap) {
		enabled.add(cap);
	}

	@Override
	public void glDisable(int cap) {
		enabled.remove(cap);
	}

	@Override
	public boolean glIsEnabled(int cap) {
		return enabled.contains(cap);
	}

	@Override
	public int glGetError() {
		return GL_NO_ERROR;
	}

	@Override
	public String glGetString(int name) {
		switch (name) {
		case GL_VENDOR:
			return "stand-in";
		case GL_RENDERER:
			return "stand-in GL20";
		case GL_VERSION:
			return "OpenGL ES 2.0";
		case GL_SHADING_LANGUAGE_VERSION:
			return "OpenGL ES GLSL ES 1.00";
		default:
			return "";
		}
	}

	@Override
	public void glGetIntegerv(int pname, IntBuffer params) {
		int value;
		switch (pname) {
		case GL_MAX_TEXTURE_SIZE:
		case GL_MAX_RENDERBUFFER_SIZE:
			value = 4096;
			break;
		case GL_MAX_TEXTURE_IMAGE_UNITS:
		case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
		case GL_MAX_VERTEX_ATTRIBS:
			value = 16;
			break;
		default:
			value = 0;
		}
		params.put(params.position(), value);
	}

	@Override
	public void glGetBooleanv(int pname, Buffer params) {
	}

	@Override
	public void glGetFloatv(int pname, FloatBuffer params) {
	}

	@Override
	public void glGetBufferParameteriv(int target, int pname, IntBuffer params) {
	}

	@Override
	public void glGetFramebufferAttachmentParameteriv(int target, int attachment, int pname, IntBuffer params) {
	}

	@Override
	public void glGetRenderbufferParameteriv(int target, int pname, IntBuffer params) {
	}

	@Override
	public void glGetShaderPrecisionFormat(int shadertype, int precisiontype, IntBuffer range, IntBuffer precision) {
	}

	@Override
	public void glGetTexParameterfv(int target, int pname, FloatBuffer params) {
	}

	@Override
	public void glGetTexParameteriv(int target, int pname, IntBuffer params) {
	}

	@Override
	public void glGetUniformfv(int program, int location, FloatBuffer params) {
	}

	@Override
	public void glGetUniformiv(int program, int location, IntBuffer params) {
	}

	@Override
	public void glGetVertexAttribfv(int index, int pname, FloatBuffer params) {
	}

	@Override
	public void glGetVertexAttribiv(int index, int pname, IntBuffer params) {
	}

	@Override
	public void glGetVertexAttribPointerv(int index, int pname, Buffer pointer) {
	}

	@Override
	public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
	}

	// Everything below changes what would be drawn; nothing is drawn, so they do nothing.

	@Override
	public void glActiveTexture(int texture) {
	}

	@Override
	public void glBindTexture(int target, int texture) {
	}

	@Override
	public void glBlendFunc(int sfactor, int dfactor) {
	}

	@Override
	public void glClear(int mask) {
	}

	@Override
	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	@Override
	public void glClearDepthf(float depth) {
	}

	@Override
	public void glClearStencil(int s) {
	}

	@Override
	public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
	}

	@Override
	public void glCompressedTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int imageSize, Buffer data) {
	}

	@Override
	public void glCompressedTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height,
			int format, int imageSize, Buffer data) {
	}

	@Override
	public void glCopyTexImage2D(int target, int level, int internalformat, int x, int y, int width, int height,
			int border) {
	}

	@Override
	public void glCopyTexSubImage2D(int target, int level, int xoffset, int yoffset, int x, int y, int width,
			int height) {
	}

	@Override
	public void glCullFace(int mode) {
	}

	@Override
	public void glDepthFunc(int func) {
	}

	@Override
	public void glDepthMask(boolean flag) {
	}

	@Override
	public void glDepthRangef(float zNear, float zFar) {
	}

	@Override
	public void glDrawArrays(int mode, int first, int count) {
	}

	@Override
	public void glDrawElements(int mode, int count, int type, Buffer indices) {
	}

	@Override
	public void glDrawElements(int mode, int count, int type, int indices) {
	}

	@Override
	public void glFinish() {
	}

	@Override
	public void glFlush() {
	}

	@Override
	public void glFrontFace(int mode) {
	}

	@Override
	public void glHint(int target, int mode) {
	}

	@Override
	public void glLineWidth(float width) {
	}

	@Override
	public void glPixelStorei(int pname, int param) {
	}

	@Override
	public void glPolygonOffset(float factor, float units) {
	}

	@Override
	public void glScissor(int x, int y, int width, int height) {
	}

	@Override
	public void glStencilFunc(int func, int ref, int mask) {
	}

	@Override
	public void glStencilMask(int mask) {
	}

	@Override
	public void glStencilOp(int fail, int zfail, int zpass) {
	}

	@Override
	public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format,
			int type, Buffer pixels) {
	}

	@Override
	public void glTexParameterf(int target, int pname, float param) {
	}

	@Override
	public void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height, int format,
			int type, Buffer pixels) {
	}

	@Override
	public void glViewport(int x, int y, int width, int height) {
	}

	@Override
	public void glBindAttribLocation(int program, int index, String name) {
	}

	@Override
	public void glBindBuffer(int target, int buffer) {
	}

	@Override
	public void glBindFramebuffer(int target, int framebuffer) {
	}

	@Override
	public void glBindRenderbuffer(int target, int renderbuffer) {
	}

	@Override
	public void glBlendColor(float red, float green, float blue, float alpha) {
	}

	@Override
	public void glBlendEquation(int mode) {
	}

	@Override
	public void glBlendEquationSeparate(int modeRGB, int modeAlpha) {
	}

	@Override
	public void glBlendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
	}

	@Override
	public void glBufferData(int target, int size, Buffer data, int usage) {
	}

	@Override
	public void glBufferSubData(int target, int offset, int size, Buffer data) {
	}

	@Override
	public void glDisableVertexAttribArray(int index) {
	}

	@Override
	public void glEnableVertexAttribArray(int index) {
	}

	@Override
	public void glFramebufferRenderbuffer(int target, int attachment, int renderbuffertarget, int renderbuffer) {
	}

	@Override
	public void glFramebufferTexture2D(int target, int attachment, int textarget, int texture, int level) {
	}

	@Override
	public void glGenerateMipmap(int target) {
	}

	@Override
	public void glReleaseShaderCompiler() {
	}

	@Override
	public void glRenderbufferStorage(int target, int internalformat, int width, int height) {
	}

	@Override
	public void glSampleCoverage(float value, boolean invert) {
	}

	@Override
	public void glShaderBinary(int n, IntBuffer shaders, int binaryformat, Buffer binary, int length) {
	}

	@Override
	public void glStencilFuncSeparate(int face, int func, int ref, int mask) {
	}

	@Override
	public void glStencilMaskSeparate(int face, int mask) {
	}

	@Override
	public void glStencilOpSeparate(int face, int fail, int zfail, int zpass) {
	}

	@Override
	public void glTexParameterfv(int target, int pname, FloatBuffer params) {
	}

	@Override
	public void glTexParameteri(int target, int pname, int param) {
	}

	@Override
	public void glTexParameteriv(int target, int pname, IntBuffer params) {
	}

	@Override
	public void glUniform1f(int location, float x) {
	}

	@Override
	public void glUniform1fv(int location, int count, FloatBuffer v) {
	}

	@Override
	public void glUniform1fv(int location, int count, float[] v, int offset) {
	}

	@Override
	public void glUniform1i(int location, int x) {
	}

	@Override
	public void glUniform1iv(int location, int count, IntBuffer v) {
	}

	@Override
	public void glUniform1iv(int location, int count, int[] v, int offset) {
	}

	@Override
	public void glUniform2f(int location, float x, float y) {
	}

	@Override
	public void glUniform2fv(int location, int count, FloatBuffer v) {
	}

	@Override
	public void glUniform2fv(int location, int count, float[] v, int offset) {
	}

	@Override
	public void glUniform2i(int location, int x, int y) {
	}

	@Override
	public void glUniform2iv(int location, int count, IntBuffer v) {
	}

	@Override
	public void glUniform2iv(int location, int count, int[] v, int offset) {
	}

	@Override
	public void glUniform3f(int location, float x, float y, float z) {
	}

	@Override
	public void glUniform3fv(int location, int count, FloatBuffer v) {
	}

	@Override
	public void glUniform3fv(int location, int count, float[] v, int offset) {
	}

	@Override
	public void glUniform3i(int location, int x, int y, int z) {
	}

	@Override
	public void glUniform3iv(int location, int count, IntBuffer v) {
	}

	@Override
	public void glUniform3iv(int location, int count, int[] v, int offset) {
	}

	@Override
	public void glUniform4f(int location, float x, float y, float z, float w) {
	}

	@Override
	public void glUniform4fv(int location, int count, FloatBuffer v) {
	}

	@Override
	public void glUniform4fv(int location, int count, float[] v, int offset) {
	}

	@Override
	public void glUniform4i(int location, int x, int y, int z, int w) {
	}

	@Override
	public void glUniform4iv(int location, int count, IntBuffer v) {
	}

	@Override
	public void glUniform4iv(int location, int count, int[] v, int offset) {
	}

	@Override
	public void glUniformMatrix2fv(int location, int count, boolean transpose, FloatBuffer value) {
	}

	@Override
	public void glUniformMatrix2fv(int location, int count, boolean transpose, float[] value, int offset) {
	}

	@Override
	public void glUniformMatrix3fv(int location, int count, boolean transpose, FloatBuffer value) {
	}

	@Override
	public void glUniformMatrix3fv(int location, int count, boolean transpose, float[] value, int offset) {
	}

	@Override
	public void glUniformMatrix4fv(int location, int count, boolean transpose, FloatBuffer value) {
	}

	@Override
	public void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
	}

	@Override
	public void glUseProgram(int program) {
	}

	@Override
	public void glValidateProgram(int program) {
	}

	@Override
	public void glVertexAttrib1f(int indx, float x) {
	}

	@Override
	public void glVertexAttrib1fv(int indx, FloatBuffer values) {
	}

	@Override
	public void glVertexAttrib2f(int indx, float x, float y) {
	}

	@Override
	public void glVertexAttrib2fv(int indx, FloatBuffer values) {
	}

	@Override
	public void glVertexAttrib3f(int indx, float x, float y, float z) {
	}

	@Override
	public void glVertexAttrib3fv(int indx, FloatBuffer values) {
	}

	@Override
	public void glVertexAttrib4f(int indx, float x, float y, float z, float w) {
	}

	@Override
	public void glVertexAttrib4fv(int indx, FloatBuffer values) {
	}

	@Override
	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) {
	}

	@Override
	public void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, int ptr) {
	}
}
