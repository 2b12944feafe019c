/*
 * Holds the parsed tables of a frame animation and computes frame bounds from them. tableData has
 * six ints per action frame, starting at row actionIndexes[action]. Column 5 indexes
 * partStarts/partCounts, whose parts point at modules that carry a size and a texture index. A
 * part whose sign-extended module ID is negative refers to nested entry -id-1 in
 * frameStarts/frameCounts/frames, and boundsOf measures that entry at the part's offset. getBounds
 * and getActionBounds fold every part rectangle into one FrameBounds.
 */
package com.garrilio.lib.animation;

class AnimationData extends TextureGroup {
	/** 每个动作在表中的偏移 */
	public short[] actionIndexes;
	/** 每帧部件数据的开始偏移，frames的下标索引 */
	public short[] frameStarts;
	public byte[] actionFlags;
	/** 每帧中的部件数量 */
	public byte[] frameCounts;
	/** 帧中部件的开始偏移 */
	public short[] partStarts;
	/** 动画每帧绘画节点数量 */
	public byte[] partCounts;
	public byte[] partFlags;
	public byte[] partIndices;
	public final byte[] lookupTable;
	public short[] moduleOffsets;
	public short[] moduleSizes;
	/** 颜色表，-1表示使用外部色调 */
	public int[] tints;
	public float[] scaleXs;
	public float[] scaleYs;
	public short[] rotations;
	public Slot[] modules;
	public AnimPart[] frames;
	public AnimPart[] parts;
	public int[] tableData;
	public int frameTotal;
	public short actionCount;
	public short imageCount;
	public short rowCount;
	public short originX;
	public short originY;
	public short height;
	public short flags;
	public short padShort;
	public short auxShort;
	public byte[] attachBytes;
	/** readMapData 读出的各段条目数 */
	public short slotCount;
	public short slotPartCount;
	public short frameCount;
	public short pieceCount;
	public short originCount;
	public short scaleCount;
	/** 每帧两个字节的附加数据 */
	public byte[] frameData;
	/** 每个动作的帧数 */
	public byte[] actionKinds;
	/** 精灵块偏移，每项五个字节 */
	public byte[] originOffsets;
	public static short[] shortScratchA = new short[4];
	public static short[] shortScratchB = new short[4];
	
	AnimationData(String name){
		lookupTable = new byte[]{4, 6, 5, 7, 0, 2, 6, 7};
		// folder holds the name that Animation2 uses as its cache key.
		this.folder = name;
	}
	/** 从动作表中取帧的持续时间(tick 数)
	 * @param action
	 * @param frame */
	public final int getFrameIndex(int action, int frame){
		// tableData holds 6 ints per frame entry: slot 4 is the frame's duration in ticks, slot 5 the
		// part-table offset. Example: action starting at 3, frame 2 reads (3+2)*6+4 = 34.
		return tableData[(actionIndexes[action]+frame)*6+ 4];
	}
	
	/** 计算动作中一帧的边界
	 * @param actionID
	 * @param frameID
	 * @return bounds */
	public FrameBounds getBounds(int actionID, int frameID, boolean isModule)
	{
		// sneakyThrow lets a checked Exception leave without a throws clause; the throw keyword
		// here only satisfies the compiler, since sneakyThrow itself throws.
		if (actionID >= actionCount || actionID < 0) throw sneakyThrow(new Exception("actionID is Error"));
		FrameBounds bounds = new FrameBounds();
		// The sentinels make the first part set each edge. With no parts they survive, and the
		// short casts give minX = minY = -1 and maxX = maxY = 1.
		int partX = 65535, partY = 65535, partCX = -65535, partCY = -65535;
		
		int frameOffset = getFrameOffset(actionID, frameID);

		 //绘画节点
		for (int i = 0; i < partCounts[frameOffset]; i++) {
			
			int partID = partStarts[frameOffset] + i;
			int moduleID = parts[partID].moduleID;	//获取模板ID
			int baseX = parts[partID].baseX;		//基准坐标x
			int baseY = parts[partID].baseY;		//基准坐标y
			
			baseX = (baseX & 0x8000) != 0 ? baseX | 0xFFFF0000: baseX;
			baseY = (baseY & 0x8000) != 0 ? baseY | 0xFFFF0000: baseY;
			moduleID = (moduleID & 0x8000) != 0 ? moduleID | 0xFFFF0000: moduleID;
			
			if (moduleID < 0) {
				// A sign-extended ID of -k names nested entry k-1, so 0xFFFE becomes -2, which is
				// entry 1.
				FrameBounds part = boundsOf(Math.abs(moduleID) - 1, baseX, baseY);
				if (partX > part.minX) partX = part.minX;
				if (partY > part.minY) partY = part.minY;
				if (partCX < part.maxX) partCX = part.maxX;
				if (partCY < part.maxY) partCY = part.maxY;
			}
			else{
				// A plain module contributes [baseX, baseX+w] by [baseY, baseY+h].
				short w = modules[moduleID].width;
				short h = modules[moduleID].height;
				if (partX > baseX) partX = baseX;
				if (partY > baseY) partY = baseY;
				if (partCX < baseX + w) partCX = baseX + w;
				if (partCY < baseY + h) partCY = baseY + h;
			}
		}
		// Edges are stored as shorts, so values outside -32768..32767 wrap.
		bounds.minX = (short) partX;
		bounds.minY = (short) partY;
		bounds.maxX = (short) partCX;
		bounds.maxY = (short) partCY;
		return bounds;
	}
	/**
	 * Same fold as getBounds, but always over frame 0 of the action.
	 */
	public FrameBounds getActionBounds(int actionID, boolean isModule)
	{
		if (actionID >= actionCount || actionID < 0) throw sneakyThrow(new Exception("actionID is Error"));
		FrameBounds bounds = new FrameBounds();
		int partX = 65535, partY = 65535, partCX = -65535, partCY = -65535;
		int frameOffset = getFrameOffset(actionID, 0);

		 //绘画节点
		for (int i = 0; i < partCounts[frameOffset]; i++) {
			int partID = partStarts[frameOffset] + i;
			int moduleID = parts[partID].moduleID;	//获取模板ID
			int baseX = parts[partID].baseX;		//基准坐标x
			int baseY = parts[partID].baseY;		//基准坐标y
			
			baseX = (baseX & 0x8000) != 0 ? baseX | 0xFFFF0000: baseX;
			baseY = (baseY & 0x8000) != 0 ? baseY | 0xFFFF0000: baseY;
			moduleID = (moduleID & 0x8000) != 0 ? moduleID | 0xFFFF0000: moduleID;
			
			if (moduleID < 0) {
				FrameBounds part = boundsOf(Math.abs(moduleID) - 1, baseX, baseY);
				if (partX > part.minX) partX = part.minX;
				if (partY > part.minY) partY = part.minY;
				if (partCX < part.maxX) partCX = part.maxX;
				if (partCY < part.maxY) partCY = part.maxY;
			}
			else{
				short w = modules[moduleID].width;
				short h = modules[moduleID].height;
				if (partX > baseX) partX = baseX;
				if (partY > baseY) partY = baseY;
				if (partCX < baseX + w) partCX = baseX + w;
				if (partCY < baseY + h) partCY = baseY + h;
			}
		}
		bounds.minX = (short) partX;
		bounds.minY = (short) partY;
		bounds.maxX = (short) partCX;
		bounds.maxY = (short) partCY;
		return bounds;
	}
	/**
	 * Reads row (actionIndexes[action] + frame) * 6, column 5. The caller must keep frame within
	 * the action, since only this arithmetic is done.
	 */
	protected final int getFrameOffset(int action, int frame){
		return tableData[(actionIndexes[action]+frame)*6 + 5];
	}
	

	/** 计算嵌套帧在偏移(bx,by)处的边界 */
	private  FrameBounds boundsOf(int moduleID,int bx,int by){
		FrameBounds bounds = new FrameBounds();
		int partX = 65535, partY = 65535, partCX = -65535, partCY = -65535;
		 //绘画节点
		for (int i = 0; i < frameCounts[moduleID]; i++) {
			// Nested parts come from frames, not parts, and their module IDs index modules
			// directly.
			int partID = frameStarts[moduleID] + i;
			short moduleID1 = frames[partID].moduleID;	//获取模板ID
			int baseX = frames[partID].baseX;		//基准坐标x
			int baseY = frames[partID].baseY;		//基准坐标y
			// Sign-extended through a short cast, then shifted by the outer part's offset.
			if ((baseX & 0x8000) != 0) baseX = (short) (baseX | 0xFFFF0000);
			if ((baseY & 0x8000) != 0) baseY = (short) (baseY | 0xFFFF0000);
			baseX += bx;
			baseY += by;

			short w = modules[moduleID1].width;
			short h = modules[moduleID1].height;
			if (partX > baseX) partX = baseX;
			if (partY > baseY) partY = baseY;
			if (partCX < baseX + w) partCX = baseX + w;
			if (partCY < baseY + h) partCY = baseY + h;
			// The result is rewritten on each pass, so after the loop it holds the union of every
			// nested part.
			bounds.minX = (short) partX;
			bounds.minY = (short) partY;
			bounds.maxX = (short) partCX;
			bounds.maxY = (short) partCY;
		}
		return bounds;
	}
	public void reset() {
	}

	/** 不声明受检异常而直接抛出 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so the cast is unchecked and the
		// original Throwable is thrown unchanged.
		throw (T) thrown;
	}
}
