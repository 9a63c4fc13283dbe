/*
 * Single-consumer work queue. Producers add items under the queue's monitor, and a lazily started
 * worker thread takes them one at a time. The worker calls the consumer outside the lock, so
 * producers are not blocked while an item is processed. Builder only carries the consumer into the
 * constructor.
 */
package galralor.core;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 事件队列：入队后由工作线程依次取出并交给消费者处理，
 * 队列空闲超时后工作线程退出，再次入队时重新创建。
 */
public final class EventQueue<E> {
    public final Queue<E> queue;
    public final Consumer<E> consumer;
    public Thread worker;
    /**
     * Idle time in milliseconds that a worker waits for new items before it exits.
     */
    public int waitTimeout = 17000;

    /**
     * Shared by all workers, so only the first worker ever started pays the 3 s start-up delay.
     */
    public boolean firstRun = true;

    public EventQueue(Builder<E> builder) {
        queue = new LinkedList<>();
        consumer = builder.handler;

        worker = null;
    }

    /**
     * 入队
     */
    public final void offer(E e) {
        if (e == null) {
            return;
        }
        synchronized (queue) {
            queue.offer(e);
            // The worker clears this field under the same lock when it exits, so a null here means
            // a new thread must be started.
            if (worker == null) {
                Worker output = new Worker();
                worker = output;
                output.start();
            }
            queue.notify();
        }
    }

    public final class Worker extends Thread {
        public final void run() {
            if(firstRun) {
                firstRun = false;
                // 首次运行延迟3s,准备环境
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            while (true) {
                E e;
                synchronized (queue) {
                    while (queue.isEmpty()) {
                        try {
                            queue.wait(waitTimeout);
                            if (queue.isEmpty()) {
                                worker = null;
                                return;
                            }
                        } catch (InterruptedException ie) {
                            worker = null;
                            return;
                        }
                    }

                    e = queue.poll();
                }
                // With a null consumer, polled items are discarded. RuntimeExceptions are caught
                // so that one bad item does not end the worker.
                if (consumer != null) {
                    try {
                        consumer.consume(e);
                    } catch (RuntimeException re) {
                        re.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 队列消费者
     */
    public interface Consumer<E> {
        void consume(E e);
    }

    /**
     * 队列构造器
     */
    public final static class Builder<E> {
        public Consumer<E> handler = null;
    }
}
