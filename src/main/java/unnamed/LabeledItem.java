/*
 * Plain holder of a label, a url and a description string, each read and written through its own
 * getter and setter with no checks.
 */
package unnamed;

public class LabeledItem
{
    private String label;
    private String url;
    private String description;

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }
}
