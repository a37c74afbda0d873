package tai.mengzhu.circle.entity;

/**
 * One thumbnail of the home grid; img is the address HomAdapter loads.
 */
public class ArticleModel {
    public String img;
}
