// Backend stand-in: the app backend's catalogue queries (SysCmd), answered from the data files.
package com.dalrano.stub.server;

import com.lantalix.proto.BagItem;
import com.lantalix.proto.BagItemS;
import com.lantalix.proto.Banner;
import com.lantalix.proto.BannerS;
import com.lantalix.proto.DecoInfo;
import com.lantalix.proto.DecoInfoS;
import com.lantalix.proto.DrawInfo;
import com.lantalix.proto.DrawInfoS;
import com.lantalix.proto.ExchsInfo;
import com.lantalix.proto.ExchsInfoS;
import com.lantalix.proto.GiftInfo;
import com.lantalix.proto.GiftInfoS;
import com.lantalix.proto.GoodsInfo;
import com.lantalix.proto.GoodsInfoS;
import com.lantalix.proto.IdQuery;
import com.lantalix.proto.PhotoInfo;
import com.lantalix.proto.PhotoInfoS;
import com.lantalix.proto.RoomChan;
import com.lantalix.proto.RoomChanS;
import com.lantalix.proto.WalletTitle;
import com.lantalix.proto.WalletTitleS;
import com.squareup.wire.WireEnum;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SysApi {
    /** The SysCmd constants the app uses, in the order of the fallback numbers below. */
    private static final String[] NAMES = {"QUERY_ROOM_CHAN_LIST", "QUERY_ROOM_GIFT_LIST", "QUERY_LOVE_GIFT_LIST",
        "QUERY_AND_GOODS_LIST", "QUERY_MAIN_BANNER_LIST", "QUERY_DECO_ALL_LIST", "QUERY_WHEEL_ITEM_LIST",
        "QUERY_EXCH_GOODS_LIST", "QUERY_DRAW_GOODS_LIST", "QUERY_OFFICIAL_BGGROUND", "QUERY_WALLET_TITLE_LIST",
        "QUERY_MALL_GOODS_LIST"};

    private final Store store;

    SysApi(Store store, Routes r) {
        this.store = store;
        r.add(cmd("QUERY_ROOM_CHAN_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<RoomChan> chans = new ArrayList<>();
            for (String[] ch : Catalog.rows("channels")) {
                chans.add(new RoomChan.Builder().chanId(Catalog.i(ch[0])).chanName(ch[1]).chanIcon(store.res(ch[2])).build());
            }
            return new RoomChanS.Builder().chans(chans).build();
        });
        r.add(cmd("QUERY_ROOM_GIFT_LIST"), IdQuery.ADAPTER, (c, q) -> gifts(1));
        r.add(cmd("QUERY_LOVE_GIFT_LIST"), IdQuery.ADAPTER, (c, q) -> gifts(2));
        r.add(cmd("QUERY_AND_GOODS_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<GoodsInfo> goods = new ArrayList<>();
            for (String[] g : Catalog.rows("goods")) {
                goods.add(new GoodsInfo.Builder().goodId(Catalog.i(g[0])).name(g[1]).desc(g[2]).price(Catalog.i(g[3]))
                    .coin(Catalog.i(g[4])).status(1).build());
            }
            return new GoodsInfoS.Builder().goods(goods).build();
        });
        r.add(cmd("QUERY_MAIN_BANNER_LIST"), IdQuery.ADAPTER, (c, q) -> {
            // avatars: the richest users so far, as the banner's faces.
            List<String> avatars = store.users.values().stream().filter(u -> !u.info.avatar.isEmpty())
                .sorted(Comparator.comparingInt((User u) -> u.info.welthNum).reversed()).limit(3).map(u -> u.info.avatar).toList();
            List<Banner> banners = new ArrayList<>();
            for (String[] b : Catalog.rows("banners")) {
                banners.add(new Banner.Builder().title(b[0]).subTitle(b[1]).icon(store.res(b[2])).longImage(store.res(b[3]))
                    .middleImage(store.res(b[3])).shortImage(store.res(b[3])).jumpUrl(b[4]).avatars(avatars).build());
            }
            return new BannerS.Builder().banners(banners).build();
        });
        r.add(cmd("QUERY_DECO_ALL_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<DecoInfo> decos = new ArrayList<>();
            for (String[] d : Catalog.rows("decorations")) {
                decos.add(new DecoInfo.Builder().decoType(Catalog.i(d[0])).decoId(Catalog.i(d[1])).decoName(d[2])
                    .showType(Catalog.i(d[3])).showUrl(store.res(d[4])).status(1).build());
            }
            return new DecoInfoS.Builder().decos(decos).build();
        });
        r.add(cmd("QUERY_WHEEL_ITEM_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<BagItem> items = new ArrayList<>();
            List<String[]> wheel = Catalog.rows("wheel");
            for (int i = 0; i < wheel.size(); i++) {
                GiftInfo g = store.gift(Catalog.i(wheel.get(i)[0]));
                items.add(new BagItem.Builder().itemId(g.giftId).itemNum(1).itemName(g.giftName).itemUrl(g.giftUrl)
                    .itemPrice(g.price).index(i).build());
            }
            return new BagItemS.Builder().items(items).build();
        });
        r.add(cmd("QUERY_EXCH_GOODS_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<ExchsInfo> goods = new ArrayList<>();
            for (String[] g : Catalog.rows("exchange")) {
                goods.add(new ExchsInfo.Builder().goodId(Catalog.i(g[0])).name(g[1]).desc(g[2]).price(Catalog.i(g[3]))
                    .coin(Catalog.i(g[4])).free(Catalog.i(g[5])).status(1).build());
            }
            return new ExchsInfoS.Builder().goods(goods).build();
        });
        r.add(cmd("QUERY_DRAW_GOODS_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<DrawInfo> goods = new ArrayList<>();
            for (String[] g : Catalog.rows("draw")) {
                goods.add(new DrawInfo.Builder().goodId(Catalog.i(g[0])).name(g[1]).desc(g[2]).price(Catalog.i(g[3]))
                    .coin(Catalog.i(g[4])).tax(Catalog.i(g[5])).status(1).build());
            }
            return new DrawInfoS.Builder().goods(goods).build();
        });
        r.add(cmd("QUERY_OFFICIAL_BGGROUND"), IdQuery.ADAPTER, (c, q) -> {
            List<PhotoInfo> photos = new ArrayList<>();
            for (String[] p : Catalog.rows("skins")) {
                photos.add(new PhotoInfo.Builder().name(p[0]).url(store.res(p[0])).originUrl(store.res(p[0]))
                    .width(Long.parseLong(p[1])).height(Long.parseLong(p[2])).size(0L).build());
            }
            return new PhotoInfoS.Builder().photos(photos).build();
        });
        r.add(cmd("QUERY_WALLET_TITLE_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<WalletTitle> titles = new ArrayList<>();
            for (String[] t : Catalog.rows("wallet-titles")) {
                titles.add(new WalletTitle.Builder().TitleId(Catalog.i(t[0])).CoinNum(Catalog.i(t[1])).Title(t[2]).BgColor(t[3]).build());
            }
            return new WalletTitleS.Builder().titles(titles).build();
        });
        r.add(cmd("QUERY_MALL_GOODS_LIST"), IdQuery.ADAPTER, (c, q) -> {
            List<GiftInfo> gifts = new ArrayList<>();
            for (String[] m : Catalog.rows("mall")) {
                String[] deco = Catalog.rows("decorations").stream().filter(d -> d[0].equals(m[3]) && d[1].equals(m[4]))
                    .findFirst().orElseThrow(() -> new IllegalStateException("mall.txt names a missing decoration " + m[4]));
                gifts.add(new GiftInfo.Builder().giftId(Catalog.i(m[0])).giftName(m[1]).price(Catalog.i(m[2]))
                    .decoType(Catalog.i(m[3])).decoId(Catalog.i(m[4])).showDay(Catalog.i(m[5])).status(1)
                    .giftUrl(store.res(m[6])).showUrl(store.res(deco[4])).text(deco[2]).build());
            }
            return new GiftInfoS.Builder().gifts(gifts).build();
        });
    }

    private GiftInfoS gifts(int kind) {
        return new GiftInfoS.Builder().gifts(store.gifts.values().stream().filter(g -> g.kind == kind).toList()).build();
    }

    /**
     * The command number: read from the app's com.lantalix.proto.SysCmd when it is on the class path, so both sides
     * agree; without it, 0x7201 + the constant's place in NAMES.
     */
    static int cmd(String name) {
        try {
            Class<?> type = Class.forName("com.lantalix.proto.SysCmd");
            for (Object constant : type.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return ((WireEnum) constant).getValue();
                }
            }
        } catch (ClassNotFoundException ignored) {
        }
        return 0x7201 + List.of(NAMES).indexOf(name);
    }
}
