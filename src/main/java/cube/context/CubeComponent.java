package cube.context;

/**
 * cube组件的标记接口
 */
public interface CubeComponent {
}
