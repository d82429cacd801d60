/*
 * Picks a server for a key by consistent hashing. selectNode builds a fresh HashRing from the
 * server list on every call and places each server at two ring points. It then returns the server
 * owning the first point at or after the key's hash. Points and keys both go through hashKey,
 * which turns an MD5 digest into an unsigned 32-bit number, so the same list and key always give
 * the same server.
 */
package com.cloud.im.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * consistent hash 选择节点
 */
public class ConsistentHash {

    /**
     * 用服务器列表建立HashRing，并按传入参数选出节点
     *
     * @param servers    服务器列表
     * @param str 传入的参数
     * @return 选中的服务器节点
     */
    public static String selectNode(List<String> servers, String str) {
        // With an empty server list the ring stays empty, firstEntry in getNode returns null, and
        // getValue throws NullPointerException.
        HashRing ring = new HashRing();
        for (int i = 0; i < servers.size(); i++) {
            ring.addNode(servers.get(i));
        }
        return ring.getNode(str);
    }

    public static class HashRing {
        private TreeMap<Long, String> ring = new TreeMap<Long, String>();

        public HashRing() {
        }

        public String getNode(String str) {
            Long hash_str = hashKey(str);
            // ceilingEntry finds the first point at or above the hash; a hash above every point
            // wraps to the lowest point, which closes the ring.
            Map.Entry<Long, String> entry = ring.ceilingEntry(hash_str);
            if (entry == null) {
                entry = ring.firstEntry();
            }
            return entry.getValue();
        }

        public void addNode(String node) {
            for (int i = 0; i < 2; i++) { //建立虚拟结点，每个节点2个
                // The points are the hashes of "node#0" and "node#1". Listing a server twice
                // writes the same keys again, so the duplicate gains no extra weight.
                ring.put(hashKey(node + "#" + i), node);
            }
        }

        private Long hashKey(String key) {
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("MD5 not supported", e);
            }
            md.reset();
            byte[] keyBytes = null;
            try {
                keyBytes = key.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Unknown string :" + key, e);
            }
            md.update(keyBytes);
            byte[] bKey = md.digest();
            // Reads the first four digest bytes little-endian: bytes 01 02 03 04 give 0x04030201,
            // so the result lies in 0 to 4294967295.
            long res = ((long) (bKey[3] & 255) << 24 | (long) (bKey[2] & 255) << 16 | (long) (bKey[1] & 255) << 8 | (long) (bKey[0] & 255)) & 4294967295L;
            return res;
        }
    }


}
