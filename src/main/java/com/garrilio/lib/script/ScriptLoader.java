/*
 * Parses binary script, text and animation data from a DataReader in a fixed field order, so every
 * read must match the layout of the stream byte for byte. readScripts reads a count of scripts, a
 * set of sub scripts for each, then the text table, storing all of it on a ScriptHost.
 * readSubScripts passes its result through the static conditionBlocks and unitBlocks fields, which
 * readScripts copies out and clears after each script. readMapData fills an Animation2 with
 * textures, slots, frames, parts, actions and transforms, then calls its reset.
 */
package com.garrilio.lib.script;

import com.garrilio.lib.animation.AnimPart;
import com.garrilio.lib.animation.Animation2;
import com.garrilio.lib.animation.Slot;
import com.garrilio.lib.component.ScriptHost;
import com.garrilio.lib.Debug;
import com.garrilio.lib.util.DataReader;

import java.io.IOException;

/* 脚本读取器 */
public final class ScriptLoader {
	/**
	 * Holds the current script's blocks between readSubScripts and readScripts; null outside that
	 * exchange.
	 */
	static byte[][] conditionBlocks;
	static byte[][] unitBlocks;
	
	/* 读取全部脚本及文本数据 */
	public static void readScripts(ScriptHost host, DataReader reader) throws IOException {
		short count = reader.readShort();
		byte[][][] cs = new byte[count][][];
		byte[][][] us = new byte[count][][];
		if (Debug.enabled) System.out.println("DEBUG >>　\nread script AScript count is "+count);
		// Scripts are read one at a time, so the static fields hold only the current script's
		// blocks.
		for(int i=0; i<count; i++) {
			readSubScripts(reader);
			cs[i] = conditionBlocks;
			us[i] = unitBlocks;
			conditionBlocks = null;
			unitBlocks    = null;
		}
		host.conditionScripts = cs;
		host.unitScripts = us;
		// Texts follow every script in the stream, so they must be read last.
		readTexts(host, reader);
	}
	
	/**
	 * 从数据流中读取子脚本数据
	 * @param reader 数据读取器
	 * @throws IOException  数据读取异常
	 */
	private static void readSubScripts(DataReader reader) throws IOException {
		short count = reader.readShort();
		conditionBlocks = new byte[count][];
		unitBlocks      = new byte[count][];
		if (Debug.enabled) System.out.println("DEBUG >>　\ta script: sub script count is "+count);
		// All condition blocks of a script come before all its unit blocks; condition blocks use
		// the two-byte-header reader and unit blocks the one-byte one, so count 2 reads two blocks
		// of length+2 bytes, then two of length+1.
		for(int i=0; i<count; i++) conditionBlocks[i] = readScriptBlock(reader);
		for(int i=0; i<count; i++) unitBlocks[i] = readConditionBlock(reader);
	}
	
	/**
	 * 从IO流读入地图数据信息
	 * @param reader 数据读取器
	 * @param animation 动画实例
	 * @throws IOException  数据读取异常
	 */
	public final static void readMapData(DataReader reader, Animation2 animation) throws IOException {
		// 跳过一个未使用的字节
		reader.readByte();
		// 图片编号索引
		short textureCount = (short)(reader.readByte() & 0xFF);
		animation.textureNames = new String[textureCount];
		for(short i=0; i<textureCount; i++) {
			animation.textureNames[i] = reader.readUTF();
			// Each texture name is followed by a byte giving the number of extra names; byte 2
			// gives counts 3, so two more names are read and printed but not stored.
			short counts = (short)((reader.readByte()&0xFF)+1);
			for(short k=1; k<counts; k++) System.out.println("suit map image "+reader.readUTF());
		}
		// 槽信息
		animation.modules = new Slot[reader.readShort()];
		for(short i=0; i<animation.modules.length; i++) {
			animation.modules[i] = new Slot();
			// The slot index is read unsigned, 0 to 255.
			animation.modules[i].index = reader.readByte() & 0xFF;
			animation.modules[i].offsetX = reader.readShort();
			animation.modules[i].offsetY = reader.readShort();
			animation.modules[i].width   = reader.readShort();
			animation.modules[i].height  = reader.readShort();
		}
		// 槽数据
		animation.slotCount = reader.readShort();
		// With slotCount 0, frameCounts is left as it was, yet frameStarts still reads one short.
		if (animation.slotCount > 0) {
			animation.frameCounts = new byte[animation.slotCount];
			reader.readFully(animation.frameCounts);
		}
		// 槽偏移索引
		animation.frameStarts = new short[animation.slotCount+1];
		for(short i=0; i<animation.frameStarts.length; i++) 
			animation.frameStarts[i] = reader.readShort();
		// 槽部件数据
		animation.slotPartCount = reader.readShort();
		if (animation.slotPartCount > 0) {
			animation.frames = new AnimPart[animation.slotPartCount];
			for(short i=0; i<animation.frames.length; i++) {
				animation.frames[i] = new AnimPart();
				animation.frames[i].flag = reader.readByte();
				animation.frames[i].baseX = reader.readShort();
				animation.frames[i].baseY = reader.readShort();
				animation.frames[i].moduleID = reader.readShort();
			}
		}
		// 帧数据
		animation.frameCount = reader.readShort();
		// Two bytes per frame: 10 frames read 20 bytes.
		animation.frameData = new byte[animation.frameCount<<1];
		reader.readFully(animation.frameData);
		animation.partCounts = new byte[animation.frameCount];
		reader.readFully(animation.partCounts);
		// frameCount+1 shorts, one more than the count array.
		animation.partStarts = new short[animation.frameCount+1];
		for(short i=0; i<animation.partStarts.length; i++) animation.partStarts[i] = reader.readShort();
		// 精灵块
		animation.pieceCount = reader.readShort();
		animation.parts     = new AnimPart[animation.pieceCount];
		for(short i=0; i<animation.pieceCount; i++) {
			animation.parts[i] = new AnimPart();
			animation.parts[i].flag = reader.readByte();
			animation.parts[i].baseX = reader.readShort();
			animation.parts[i].baseY = reader.readShort();
			animation.parts[i].moduleID  = reader.readShort();
			animation.parts[i].alpha     = reader.readShort();
			animation.parts[i].colorIdx  = reader.readShort();
			animation.parts[i].srcY      = reader.readShort();
			animation.parts[i].srcHeight = reader.readShort();
		}
		// 行为表
		animation.actionCount = reader.readShort();
		animation.actionFlags     = new byte[animation.actionCount];
		reader.readFully(animation.actionFlags);
		animation.actionKinds = new byte[animation.actionCount];
		reader.readFully(animation.actionKinds);
		animation.actionIndexes = new short[animation.actionCount+1];
		for(short i=0; i<animation.actionIndexes.length; i++) animation.actionIndexes[i] = reader.readShort();
		// 行为主表
		animation.rowCount  = reader.readShort();
		// Six ints per row; the fifth comes from a single byte and the others from shorts, so each
		// row takes 11 bytes of the stream.
		animation.tableData = new int[animation.rowCount*6];
		for(short i=0; i<animation.tableData.length; i+=6) {
			animation.tableData[i+0] = reader.readShort();
			animation.tableData[i+1] = reader.readShort();
			animation.tableData[i+2] = reader.readShort();
			animation.tableData[i+3] = reader.readShort();
			animation.tableData[i+4] = reader.readByte();
			animation.tableData[i+5] = reader.readShort();
		}
		// 模块偏移量
		animation.originX = reader.readShort();
		animation.originY = reader.readShort();
		// originX and originY count four-short records: originX 3 reads 12 shorts of offsets.
		animation.moduleOffsets = new short[animation.originX<<2];
		animation.moduleSizes   = new short[animation.originY<<2];
		for(short i=0; i<animation.moduleOffsets.length; i++) animation.moduleOffsets[i] = reader.readShort();
		for(short i=0; i<animation.moduleSizes.length; i++) animation.moduleSizes[i] = reader.readShort();
		// 精灵块偏移
		animation.originCount   = reader.readShort();
		// Five bytes per origin entry.
		animation.originOffsets = new byte[animation.originCount*5];
		reader.readFully(animation.originOffsets);
		// 模块段数据
		animation.scaleCount = reader.readShort();
		animation.rotations = new short[animation.scaleCount];
		animation.scaleXs  = new float[animation.scaleCount];
		animation.scaleYs  = new float[animation.scaleCount];
		animation.tints    = new int[animation.scaleCount];
		for(short i=0; i<animation.scaleCount; i++) {
			animation.rotations[i] = reader.readShort();
			// Scales are stored as hundredths: 150 becomes 1.5.
			animation.scaleXs[i]  = ((float)reader.readInt()) / 100;
			animation.scaleYs[i]  = ((float)reader.readInt()) / 100;
			animation.tints[i]    = reader.readInt();
		}
		// reset runs only after every array is filled.
		animation.reset();
	}

	/**
	 * 从数据流中读取文本数据
	 * @param host 脚本宿主
	 * @param reader 数据读取器
	 */
	private static void readTexts(ScriptHost host, DataReader reader) throws IOException {
		short count = reader.readShort();
		host.texts  = new String[count];
		host.textIds = new short[count][];
		// Each text is preceded by its own list of short ids, and textCount ends up equal to the
		// number of texts read.
		for(int i=0; i<count; i++) {
			short idCount = reader.readShort();
			host.textIds[i] = new short[idCount];
			for(int j=0; j<idCount; j++) host.textIds[i][j] = reader.readShort();
			String text = reader.readUTF();
			host.texts[i] = text;
			if (Debug.enabled) System.out.println("DEBUG >>　read text "+i+": "+text);
		}
		host.textCount = (short)count;
	}

	/**
	 * 从IO流读取指定长度脚本
	 * @param reader 数据读取器
	 * @return 	脚本数据
	 * @throws IOException  数据读取异常
	 */
	private static byte[] readConditionBlock(DataReader reader) throws IOException {
		// 首字节为条目数，后面为脚本单元
		int  length = reader.readInt();
		// The int length excludes the leading count byte, so length 4 reads 5 bytes with data[0]
		// as the count.
		byte[] data = new byte[length + 1];
		reader.readFully(data);
		if (Debug.enabled) {
			byte count = data[0];
			System.out.println("DEBUG >>　\t\tConduct: "+" count: "+count);
			System.out.println("DEBUG >>　\t\t\tunits: ");
			String str = "";
			// Integer.toHexString on a negative byte prints its sign-extended int, so 0x80 shows
			// as ffffff80.
			for (int i = 1; i < length + 1; i++) str += Integer.toHexString(data[i]) + " ";
			System.out.println("\t\t\t\t" + str);
		}
		return data;
	}

	/**
	 * 从IO流读取指定长度脚本
	 * @param reader 数据读取器
	 * @return 	脚本数据
	 * @throws IOException 数据读取异常
	 */
	private static byte[] readScriptBlock(DataReader reader) throws IOException {
		// 前2字节为脚本类型和条目数，后面为脚本单元
		int  length = reader.readInt();
		// The int length excludes the two header bytes, type and count, so length 4 reads 6 bytes.
		byte[] data = new byte[length + 2];
		reader.readFully(data);
		if (Debug.enabled) {
			byte scriptType = data[0];
			byte count = data[1];
			System.out.println("\t\tConditon: "+" scriptType: "+scriptType+" count: "+count);
			System.out.println("\t\t\tunits: ");
			String str = "";
			for (int i = 2; i < length + 2; i++) str += Integer.toHexString(data[i]) + " ";
			System.out.println("\t\t\t\t" + str);
		}
		return data;
	}
	
}
