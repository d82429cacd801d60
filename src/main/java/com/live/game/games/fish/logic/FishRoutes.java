/*
 * A lazily created singleton graph of ten spawn nodes placed outside a region with x from 0 to 750
 * and y from 0 to 612, used to pick where a fish starts and where it heads. pickSpawnPoint takes a
 * random node as the start and a random point as the target. The target lies in the box spanned by
 * two consecutive entries of that node's neighbour list. Every node's neighbours lie on other
 * edges than the node itself, so targets are across the region from the start.
 */
package com.live.game.games.fish.logic;

import android.graphics.PointF;

import com.live.joystick.tween.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 鱼路线
 */
public class FishRoutes {

    /**
     * Distance the nodes sit beyond the region; the coordinates derive from it, e.g. the right
     * column at 300+750=1050 and the bottom row at 300+612=912.
     */
    private static float SPAWN_OFFSET = 300f;
    private List<RouteNode> nodes;

    private FishRoutes() {
        nodes = new ArrayList<>();
        //左上
        RouteNode node0 = new RouteNode();
        node0.id = 0;
        node0.x = -SPAWN_OFFSET;
        node0.y = -SPAWN_OFFSET;
        node0.neighbors.add(4);
        node0.neighbors.add(5);
        node0.neighbors.add(6);
        // Each node's id must equal its index in nodes, because pickSpawnPoint looks neighbour ids
        // up as list indices; nodes must therefore be added in id order.
        nodes.add(node0);
        //上
        RouteNode node1 = new RouteNode();
        node1.id = 1;
        node1.x = 250f;
        node1.y = -SPAWN_OFFSET;
        node1.neighbors.add(4);
        node1.neighbors.add(5);
        node1.neighbors.add(6);
        node1.neighbors.add(7);
        node1.neighbors.add(8);
        nodes.add(node1);
        //右上
        RouteNode node2 = new RouteNode();
        node2.id = 2;
        node2.x = 500f;
        node2.y = -SPAWN_OFFSET;
        node2.neighbors.add(5);
        node2.neighbors.add(6);
        node2.neighbors.add(7);
        node2.neighbors.add(8);
        node2.neighbors.add(9);
        nodes.add(node2);
        //右上，斜向下
        RouteNode node3 = new RouteNode();
        node3.id = 3;
        node3.x = SPAWN_OFFSET + 750f;
        node3.y = -SPAWN_OFFSET;
        node3.neighbors.add(7);
        node3.neighbors.add(8);
        node3.neighbors.add(9);
        nodes.add(node3);
        //右
        RouteNode node4 = new RouteNode();
        node4.id = 4;
        node4.x = SPAWN_OFFSET + 750f;
        node4.y = 306f;
        node4.neighbors.add(7);
        node4.neighbors.add(8);
        node4.neighbors.add(9);
        node4.neighbors.add(0);
        node4.neighbors.add(1);
        nodes.add(node4);
        //右下，斜向上
        RouteNode node5 = new RouteNode();
        node5.id = 5;
        node5.x = SPAWN_OFFSET + 750f;
        node5.y = SPAWN_OFFSET + 612f;
        node5.neighbors.add(9);
        node5.neighbors.add(0);
        node5.neighbors.add(1);
        nodes.add(node5);
        //然后是右下，贴着屏幕
        RouteNode node6 = new RouteNode();
        node6.id = 6;
        node6.x = 500f;
        node6.y = SPAWN_OFFSET + 612f;
        node6.neighbors.add(9);
        node6.neighbors.add(0);
        node6.neighbors.add(1);
        node6.neighbors.add(2);
        node6.neighbors.add(3);
        nodes.add(node6);
        //下
        RouteNode node7 = new RouteNode();
        node7.id = 7;
        node7.x = 250f;
        node7.y = SPAWN_OFFSET + 612f;
        node7.neighbors.add(0);
        node7.neighbors.add(1);
        node7.neighbors.add(2);
        node7.neighbors.add(3);
        node7.neighbors.add(4);
        nodes.add(node7);
        //左下
        RouteNode node8 = new RouteNode();
        node8.id = 8;
        node8.x = -SPAWN_OFFSET;
        node8.y = SPAWN_OFFSET + 612f;
        node8.neighbors.add(2);
        node8.neighbors.add(3);
        node8.neighbors.add(4);
        nodes.add(node8);
        //左
        RouteNode node9 = new RouteNode();
        node9.id = 9;
        node9.x = -SPAWN_OFFSET;
        node9.y = 306f;
        node9.neighbors.add(2);
        node9.neighbors.add(3);
        node9.neighbors.add(4);
        node9.neighbors.add(5);
        node9.neighbors.add(6);
        nodes.add(node9);
    }

    private static class RouteNode {
        private int id;
        private float x;
        private float y;
        /**
         * Neighbour ids, whose order matters because pickSpawnPoint pairs each entry with the one
         * after it.
         */
        List<Integer> neighbors = new ArrayList<>();
    }

    /**
     * Builds the graph on the first call; later calls return the same instance.
     */
    public static FishRoutes getInstance() {
        if (instance == null) {
            synchronized (FishRoutes.class) {
                if (instance == null) {
                    instance = new FishRoutes();
                }
            }
        }
        return instance;
    }

    private static FishRoutes instance;


    /**
     * 随机选一个起点节点，并在它的两个相邻节点之间的区间内随机取目标点
     *
     * @param point       起点，取自 {@link RouteNode#x},{@link RouteNode#y}
     * @param targetRange 目标点，落在相邻两个节点的 x、y 区间内
     */
    public void pickSpawnPoint(PointF point, PointF targetRange) {
        int idx = MathUtils.randomInt(0, nodes.size() - 1);
        RouteNode curNode = nodes.get(idx);
        List<Integer> neighbors = curNode.neighbors;
        // With fewer than two neighbours, nothing is written and both points keep the caller's
        // values; every node built here has at least three.
        if (neighbors == null || neighbors.size() < 2) {
            return;
        }
        // The upper bound of size-2 leaves room for n+1, so nodeA and nodeB are consecutive
        // entries of the neighbour list.
        int n = MathUtils.randomInt(0, neighbors.size() - 2);
        RouteNode nodeA = this.nodes.get(neighbors.get(n));
        RouteNode nodeB = this.nodes.get(neighbors.get(n + 1));
        point.x = curNode.x;
        point.y = curNode.y;
        // Example: start node 0 at (-300,-300) with n=1 pairs neighbours 5 (1050,912) and 6
        // (500,912). The target x then falls between 500 and 1050, and y stays 912 because widthY
        // is 0.
        float lowerX = Math.min(nodeA.x, nodeB.x);
        float widthX = Math.abs(nodeA.x - nodeB.x);
        float lowerY = Math.min(nodeA.y, nodeB.y);
        float widthY = Math.abs(nodeA.y - nodeB.y);
        targetRange.x = MathUtils.randomFloat(lowerX, lowerX + widthX);
        targetRange.y = MathUtils.randomFloat(lowerY, lowerY + widthY);
    }


}
