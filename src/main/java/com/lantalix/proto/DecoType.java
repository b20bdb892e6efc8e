/*
 * Maps the decoration type numbers 0 to 5 to enum constants and back. It also supplies the adapter
 * that reads and writes them as proto3 enum values, with DecoType_Zero as the default.
 */
package com.lantalix.proto;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;

/**
 * 饰品类型
 */
public enum DecoType implements WireEnum {
	DecoType_Zero(0),

	/**
	 * 等级装饰
	 */
	DT_WELTH_LEVEL(1),

	/**
	 * 头像装饰
	 */
	DT_HEAD_DECO(2),

	/**
	 * 聊天背景
	 */
	DT_CHAT_BG(3),

	/**
	 * 入场特效
	 */
	DT_JOIN_ROOM(4),

	/**
	 * 聊天间背景
	 */
	DT_ROOM_BG(5);

	public static final ProtoAdapter<DecoType> ADAPTER = new ProtoAdapter_DecoType();

	private final int value;

	private DecoType(int value) {
		this.value = value;
	}

	/**
	 * Returns null for any number outside 0 to 5, e.g. 6 or -1, instead of throwing.
	 */
	public static DecoType fromValue(int value) {
		switch (value) {
		case 0:
			return DecoType_Zero;
		case 1:
			return DT_WELTH_LEVEL;
		case 2:
			return DT_HEAD_DECO;
		case 3:
			return DT_CHAT_BG;
		case 4:
			return DT_JOIN_ROOM;
		case 5:
			return DT_ROOM_BG;
		default:
			return null;
		}
	}

	@Override
	public int getValue() {
		return value;
	}

	private static final class ProtoAdapter_DecoType extends EnumAdapter<DecoType> {
		ProtoAdapter_DecoType() {
			super(DecoType.class, Syntax.PROTO_3, DecoType_Zero);
		}

		@Override
		protected DecoType fromValue(int value) {
			// Delegates to the static lookup, so both paths share one mapping.
			return DecoType.fromValue(value);
		}
	}
}
